/*
 * Abstract data-binding holder for a layout with a Lottie animation, an icon, a title, a
 * RecyclerView, a count text, a footer row and a ConstraintLayout container. Five of those views
 * are also exposed under a second set of names, so callers using either naming reach the same view
 * objects.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class AnimatedListBinding extends androidx.databinding.ViewDataBinding {

    public final LottieAnimationView animationView;
    public final AppCompatImageView iconView;
    public final TextView titleView;
    public final RecyclerView list;
    public final TextView countView;
    public final LinearLayout footer;
    public final ConstraintLayout container;
    /** The same views under the names of the MC header: its animation, avatar, name, points and point row. */
    public final LottieAnimationView avatarAnimation;
    public final AppCompatImageView avatarMc;
    public final TextView nameMc;
    public final TextView pointMc;
    public final LinearLayout viewHostPoint;

    public AnimatedListBinding(DataBindingComponent _bindingComponent, View _root,
        LottieAnimationView animationView, AppCompatImageView iconView, TextView titleView,
        RecyclerView list, TextView countView, LinearLayout footer,
        ConstraintLayout container) {
        // No observable fields are registered, so nothing in this class triggers a rebind.
        super(_bindingComponent, _root, 0);
        this.animationView = animationView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.list = list;
        this.countView = countView;
        this.footer = footer;
        this.container = container;
        // These are aliases, not copies: each second-name field holds the object passed above, so
        // setting avatarMc's image changes iconView's image.
        this.avatarAnimation = animationView;
        this.avatarMc = iconView;
        this.nameMc = titleView;
        this.pointMc = countView;
        this.viewHostPoint = footer;
    }
}
