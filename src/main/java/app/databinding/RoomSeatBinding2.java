/*
 * Holds the views of a room seat for data binding: a Lottie animation, an avatar and a status
 * icon, a name text and three frame layouts. seat is left for assignment after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.fenmevik.karaoke.data.model.RoomSeat;

public abstract class RoomSeatBinding2 extends androidx.databinding.ViewDataBinding {

    public final LottieAnimationView animation;
    public final FrameLayout frame;
    public final AppCompatImageView avatarIcon;
    public final AppCompatImageView statusIcon;
    public final FrameLayout frame2;
    public final TextView nameText;
    public final FrameLayout frame3;

    public RoomSeat seat;

    /**
     * The frames map in order: frameLayout to frame, the avatar-frame layout to frame2 and the
     * video layout to frame3.
     */
    public RoomSeatBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view,LottieAnimationView animationView, FrameLayout frameLayout, AppCompatImageView imageViewAvatar, AppCompatImageView imageViewStatus, FrameLayout frameLayoutAvatarFrame, TextView textViewName, FrameLayout frameLayoutLayoutVideo) {
        // With 0 local fields, this base registers nothing to observe.
        super(bindingComponent, view, 0);
        this.animation=animationView;
        this.frame=frameLayout;
        this.avatarIcon=imageViewAvatar;
        this.statusIcon=imageViewStatus;
        this.frame2=frameLayoutAvatarFrame;
        this.nameText=textViewName;
        this.frame3=frameLayoutLayoutVideo;
    }
}
