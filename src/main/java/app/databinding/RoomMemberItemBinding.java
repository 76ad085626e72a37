/*
 * Holds a room member row's avatar, status icon and root layout, plus the RoomMember model in
 * member. No observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.fenmevik.karaoke.data.model.RoomMember;

/**
 * Item for room participant list.
 */
public abstract class RoomMemberItemBinding extends ViewDataBinding {
    public final AppCompatImageView avatarImage;
    public final ImageView statusIcon;
    public final RelativeLayout rootLayout;

    public RoomMember member;

    /**
     * Unlike the other bindings here, the root view comes first and the binding component last.
     * The plain ImageView goes to statusIcon, the app-compat image to avatarImage.
     */
    public RoomMemberItemBinding(View view, ImageView imageView, RelativeLayout relativeLayout, AppCompatImageView appCompatImageView, DataBindingComponent bindingComponent) {
            super(bindingComponent, view, 0);
            this.avatarImage = appCompatImageView;
            this.statusIcon = imageView;
            this.rootLayout = relativeLayout;
    }
}
