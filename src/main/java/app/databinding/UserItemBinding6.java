package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.e_2;
import androidx.databinding.o_2;

import com.fenmevik.karaoke.data.model.User;

/**
 * Abstract holder for a user row with an avatar, a more button and a container layout.
 */
public abstract class UserItemBinding6 extends o_2 {

  public UserItemBinding6(e_2 _bindingComponent, View _root, AppCompatImageView avatarImage, ImageButton moreButton, RelativeLayout userLayout) {
    super(0, _root, _bindingComponent);
    this.avatarImage = avatarImage;
    this.moreButton = moreButton;
    this.userLayout = userLayout;
  }

  /**
   * Bound model, left null by the constructor until assigned.
   */
  public User user;
  public final AppCompatImageView avatarImage;
  public final RelativeLayout userLayout;

  public final ImageButton moreButton;
}
