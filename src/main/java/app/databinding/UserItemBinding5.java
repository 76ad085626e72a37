/*
 * Holds a user row's name text, status text and avatar image with a User field; it passes 0 to the
 * base constructor, so no fields are observed, and being abstract it does no binding itself.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenmevik.karaoke.data.model.User;

public abstract class UserItemBinding5 extends androidx.databinding.ViewDataBinding {

    public final TextView nameView;

    public final TextView statusView;

    public final AppCompatImageView avatarView;

    /**
     * Starts null and is never assigned in this class.
     */
    public User mUser;

    public UserItemBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root
        , TextView nameView
        , TextView statusView
        , AppCompatImageView avatarView
        ) {
        super(bindingComponent, root, 0);
        this.nameView = nameView;
        this.statusView = statusView;
        this.avatarView = avatarView;
    }
}
