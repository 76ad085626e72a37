/*
 * Abstract base for a row binding that holds an icon view and a text view, both fixed in the
 * constructor; the parent is told the row observes no fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextItemBinding extends ViewDataBinding {

    /** A constant of 0 shared by every instance (read when the adapter inflates a row). */
    public static final int DEFAULT_FLAGS = 0;
  /**
   * Final but given its value of 0 in the static initializer below rather than at the declaration.
   */
  public static final int CLASS_INIT;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView textView;

  static {
    CLASS_INIT = 0;
  }

  public ImageTextItemBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView iconView, TextView textView) {
    super(_bindingComponent, _root, 0);
    this.iconView = iconView;
    this.textView = textView;
  }
}
