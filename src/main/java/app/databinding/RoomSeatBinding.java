/*
 * Declares the holder for one room seat cell: a Lottie animation view, an icon, name and status
 * text views, and the container. It also carries the RoomSeat shown in the cell, which callers
 * assign after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.fenmevik.karaoke.data.model.RoomSeat;

public abstract class RoomSeatBinding extends androidx.databinding.ViewDataBinding {

    public final LottieAnimationView animation;
    public final ConstraintLayout container;
    public final AppCompatImageView icon;
    public final TextView nameText;
    /**
     * Not final and not set by the constructor, so it is null until a seat is assigned.
     */
    public RoomSeat roomSeat;
    public final TextView statusText;

    public RoomSeatBinding(androidx.databinding.DataBindingComponent bindingComponent, View rootView,
                           LottieAnimationView animation, ConstraintLayout container,
                           AppCompatImageView icon, TextView nameText,
                           TextView statusText) {
        // Zero observed local fields; any updates from the seat must be pushed by assigning it and
        // rebinding.
        super(bindingComponent, rootView, 0);
        this.animation = animation;
        this.container = container;
        this.icon = icon;
        this.nameText = nameText;
        this.statusText = statusText;
    }
}
