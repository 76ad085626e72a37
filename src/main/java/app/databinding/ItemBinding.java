/*
 * Abstract binding for a recording list row (an image, a name, an option icon and their enclosing
 * layout) that carries the RecordingEntity shown in it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.entity.RecordingEntity;

public abstract class ItemBinding extends androidx.databinding.ViewDataBinding  {

  // views
  @NonNull
  public final android.widget.ImageView image;
  @NonNull
  public final android.widget.RelativeLayout mainLayout;
  @NonNull
  public final android.widget.TextView name;
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView option;
  // variables
  @Nullable
  public RecordingEntity mviewModel;

  /**
   * Unlike most bindings here, the binding component is the last parameter, though it is still
   * passed first to the base constructor.
   */
  public ItemBinding(@NonNull View root
      , android.widget.ImageView image, android.widget.RelativeLayout mainLayout
      , android.widget.TextView name, androidx.appcompat.widget.AppCompatImageView option
      , @Nullable DataBindingComponent bindingComponent
  ) {
    super(bindingComponent, root, 0);
    this.image = image;
    this.mainLayout = mainLayout;
    this.name = name;
    this.option = option;
  }

}
