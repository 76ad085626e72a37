/*
 * Abstract binding for a layout with an icon and an image, carrying a Bag, a text and a volume as
 * bound variables whose setters a subclass implements.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fenmevik.karaoke.data.model.Bag;

public abstract class BagItemBinding extends androidx.databinding.ViewDataBinding  {

  // views
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView icon;
  @NonNull
  public final android.widget.ImageView image;
  // variables
  @Nullable
  public Bag mbag;
  @Nullable
  public String mtext;
  /**
   * Primitive, so it reads 0.0f until a volume is set, unlike the two nullable variables above.
   */
  public float mvolume;

  public BagItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root
      , androidx.appcompat.widget.AppCompatImageView icon, android.widget.ImageView image
  ) {
    // The 0 tells ViewDataBinding that this layout observes no local fields, so no slots are
    // reserved for onFieldChange.
    super(bindingComponent, root, 0);
    this.icon = icon;
    this.image = image;
  }

  public abstract void setText(@Nullable String text);

  public abstract void setBag(@Nullable Bag bag);

  public abstract void setVolume(float volume);

}
