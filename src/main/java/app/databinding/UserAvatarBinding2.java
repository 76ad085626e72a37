/*
 * Pairs an avatar image with a full-name text for data binding. It observes no local fields, and
 * user is assigned after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenmevik.karaoke.data.model.User;

public abstract class UserAvatarBinding2 extends androidx.databinding.ViewDataBinding {

    public final AppCompatImageView avatarImage;
    public final TextView nameText;

    public User user;

    public UserAvatarBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, AppCompatImageView image, TextView textFullName) {
        super(bindingComponent, root, 0);
        this.avatarImage = image;
        this.nameText = textFullName;
    }
}
