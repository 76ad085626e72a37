/*
 * Holds a Lottie animation and text views inside a RelativeLayout, and exposes the same text views
 * under a second set of names. Every field is final and set once in the constructor, and no
 * observable fields are registered.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LoadingBinding extends ViewDataBinding {
    public static final int DEFAULT_VISIBILITY = View.VISIBLE;
    public final LottieAnimationView animationView;
    public final TextView titleView;
    public final TextView messageView;
    public final RelativeLayout container;
    public final TextView subtitleView;
    /** The song row's views under their layout names: its number, name and artist. */
    public final TextView tvIndex;
    public final TextView tvName;
    public final TextView tvArtist;

    public LoadingBinding(DataBindingComponent bindingComponent, View view,
                          LottieAnimationView animationView, TextView titleView,
                          TextView messageView, RelativeLayout container,
                          TextView subtitleView) {
        super(bindingComponent, view, 0);
        this.animationView = animationView;
        // The aliases share view objects rather than copies: index is the subtitle view, name is
        // the message view and artist is the title view, so text set through either name lands on
        // the same widget.
        this.tvIndex = subtitleView;
        this.tvName = messageView;
        this.tvArtist = titleView;
        this.titleView = titleView;
        this.messageView = messageView;
        this.container = container;
        this.subtitleView = subtitleView;
    }
}
