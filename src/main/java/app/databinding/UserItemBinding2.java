package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.e_2;
import androidx.databinding.o_2;

import com.fenmevik.karaoke.data.model.User;

/**
 * Holds the four item views exactly as a subclass passes them in. The user field stays null until
 * something assigns it.
 */
public abstract class UserItemBinding2 extends o_2 {

    public final TextView nameView;
    public final AppCompatImageView avatarView;
    public final RelativeLayout rootLayout;
    public final AppCompatImageView badgeView;
    public User user;

    public UserItemBinding2(e_2 component, View root, TextView nameView, AppCompatImageView avatarView, RelativeLayout rootLayout, AppCompatImageView badgeView) {
        super(0, root, component);
        this.nameView = nameView;
        this.avatarView = avatarView;
        this.rootLayout = rootLayout;
        this.badgeView = badgeView;
    }
}
