/*
 * Holds a row with an icon, a badge image and a title inside a LinearLayout, and a Recording field
 * that stays null until set; no observable fields are registered.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenmevik.karaoke.data.model.Recording;

public abstract class RecordingItemBinding7 extends ViewDataBinding {
    public final AppCompatImageView iconView;
    public final AppCompatImageView badgeView;
    public final LinearLayout container;
    public final TextView titleView;

    /**
     * The constructor does not assign this field, so it starts null.
     */
    public Recording recording;

    public RecordingItemBinding7(DataBindingComponent bindingComponent, View view, AppCompatImageView iconView,
                                 AppCompatImageView badgeView, LinearLayout container,
                                 TextView titleView) {
        super(bindingComponent, view, 0);

        this.iconView = iconView;
        this.badgeView = badgeView;
        this.container = container;
        this.titleView = titleView;

    }
}
