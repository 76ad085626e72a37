/*
 * Base binding for a user card with a name label, an avatar and the item layout, carrying the User
 * in mUser.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenmevik.karaoke.data.model.User;

public abstract class UserCardBinding extends androidx.databinding.ViewDataBinding {

  public User mUser;

  public final TextView nameView;
  public final RelativeLayout itemLayout;
  public final AppCompatImageView avatarView;

  /**
   * Takes the root first and the binding component last, as RoomCardBinding does. It registers no
   * observable fields.
   */
  public UserCardBinding(View _root, RelativeLayout itemLayout, TextView nameView,
      AppCompatImageView avatarView, androidx.databinding.DataBindingComponent _bindingComponent) {
    super(_bindingComponent, _root, 0);
    this.nameView = nameView;
    this.itemLayout = itemLayout;
    this.avatarView = avatarView;
  }

}
