/*
 * Holds a row's icon, Lottie animation, action image and title inside a RelativeLayout, plus
 * Recording and selected values for a subclass to bind; setSelected is left abstract for that
 * subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.fenmevik.karaoke.data.model.Recording;

public abstract class RecordingDetailBinding extends ViewDataBinding {
    public final ImageView iconView;
    /** The row's more button (id btnMore), same view as iconView. */
    public final ImageView btnMore;
    public final LottieAnimationView animationView;
    public final RelativeLayout container;
    public final AppCompatImageView actionView;
    public final TextView titleView;

    /**
     * This field is public and unset here, so it stays null until assigned.
     */
    public Recording recording;
    /**
     * A boxed Boolean, so null is a third state besides true and false.
     */
    public Boolean selected;

    public RecordingDetailBinding(DataBindingComponent bindingComponent, View view,
                                  ImageView iconView, LottieAnimationView animationView,
                                  RelativeLayout container,
                                  AppCompatImageView actionView, TextView titleView) {
        super(bindingComponent, view, 0);

        this.iconView = iconView;
        this.btnMore = iconView;
        this.animationView = animationView;
        this.container = container;
        this.actionView = actionView;
        this.titleView = titleView;

    }

    /**
     * Each concrete binding decides how the selection is stored and when the row is redrawn.
     */
    public abstract void setSelected(Boolean selected);

}
