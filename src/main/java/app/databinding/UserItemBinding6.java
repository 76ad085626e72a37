/*
 * Holds the avatar, the more button and the container of a user row plus a User slot; the
 * constructor stores the three views once and tracks no observable local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenmevik.karaoke.data.model.User;

public abstract class UserItemBinding6 extends ViewDataBinding {

  public UserItemBinding6(DataBindingComponent _bindingComponent, View _root, AppCompatImageView avatarImage, ImageButton moreButton, RelativeLayout userLayout) {
    super(_bindingComponent, _root, 0);
    this.avatarImage = avatarImage;
    this.moreButton = moreButton;
    this.userLayout = userLayout;
  }

  /**
   * Mutable, and null until assigned.
   */
  public User user;
  public final AppCompatImageView avatarImage;
  public final RelativeLayout userLayout;

  public final ImageButton moreButton;
}
