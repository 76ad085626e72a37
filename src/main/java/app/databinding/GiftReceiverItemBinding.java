/*
 * Abstract binding for a gift receiver list item that holds its avatar image, username text and
 * main layout, plus the GiftReceiver bound to them.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fenmevik.karaoke.data.model.GiftReceiver;

public abstract class GiftReceiverItemBinding extends androidx.databinding.ViewDataBinding  {

  // views
  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView avatarImage;
  @NonNull
  public final android.widget.LinearLayout mainLayout;
  @NonNull
  public final android.widget.TextView username;
  /** The clickable row around the avatar, set by the concrete binding (its container2). */
  public android.widget.LinearLayout container;
  // variables
  @Nullable
  public GiftReceiver mviewModel;

  /**
   * The parameters put mainLayout before avatarImage, the reverse of the field order, so callers
   * must follow this signature rather than the declarations.
   */
  public GiftReceiverItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root
      , android.widget.LinearLayout mainLayout
      , com.google.android.material.imageview.ShapeableImageView avatarImage
      , android.widget.TextView username
  ) {
    // No observed field slots are reserved for this layout.
    super(bindingComponent, root, 0);
    this.avatarImage = avatarImage;
    this.mainLayout = mainLayout;
    this.username = username;
  }

}
