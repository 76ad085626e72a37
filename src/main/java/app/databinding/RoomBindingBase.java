/*
 * Holds six views of a room layout for generated subclasses: the constructor stores the references
 * it is given, and the 0 passed to ViewDataBinding means this base observes no fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The fields are final and set once; the subclass decides which slot of its binding array feeds
 * each parameter.
 */
public abstract class RoomBindingBase extends ViewDataBinding {
    public final LinearLayout layoutMain;
    public final AppCompatImageView imageIcon;
    public final TextView textTitle;
    public final TextView textSubtitle;
    public final RecyclerView recyclerList;
    public final FrameLayout layoutBackground;

    public RoomBindingBase(DataBindingComponent component, View root_, LinearLayout layoutMain_, AppCompatImageView imageIcon_, TextView textTitle_, TextView textSubtitle_, RecyclerView recyclerList_, FrameLayout layoutBackground_) {
        super(component, root_, 0);
        this.layoutMain = layoutMain_;
        this.imageIcon = imageIcon_;
        this.textTitle = textTitle_;
        this.textSubtitle = textSubtitle_;
        this.recyclerList = recyclerList_;
        this.layoutBackground = layoutBackground_;
    }

}
