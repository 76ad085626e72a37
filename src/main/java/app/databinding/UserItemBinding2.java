/*
 * Abstract binding base for a user row that shows a name, an avatar and a badge inside a
 * RelativeLayout. It also holds a User variable that a subclass can assign.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenmevik.karaoke.data.model.User;

public abstract class UserItemBinding2 extends ViewDataBinding {

    public final TextView nameView;
    public final AppCompatImageView avatarView;
    public final RelativeLayout rootLayout;
    public final AppCompatImageView badgeView;
    /**
     * The constructor does not set this, so it stays null until something assigns it.
     */
    public User user;

    public UserItemBinding2(DataBindingComponent component, View root, TextView nameView, AppCompatImageView avatarView, RelativeLayout rootLayout, AppCompatImageView badgeView) {
        // 0 means no observable slots are reserved for this binding.
        super(component, root, 0);
        this.nameView = nameView;
        this.avatarView = avatarView;
        this.rootLayout = rootLayout;
        this.badgeView = badgeView;
        // rootView is declared final below the constructor, and Java requires every final field to
        // be assigned exactly once in each constructor.
        this.rootView = rootLayout;
    }

    /** The row layout under its layout id (rootView); the same view as rootLayout. */
    public final RelativeLayout rootView;
}
