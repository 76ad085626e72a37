/*
 * Abstract binding for a one-line row with an icon and a label, with no bound variables.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public abstract class SimpleItemBinding extends androidx.databinding.ViewDataBinding  {

  /**
   * A compile-time constant, so classes that read it copy the value 0 into their own code, and
   * changing it requires recompiling them.
   */
  public static final int ITEM_TYPE = 0;
  // views
  @NonNull
  public final android.widget.ImageView icon;
  @NonNull
  public final android.widget.LinearLayout row;
  @NonNull
  public final android.widget.TextView label;

  public SimpleItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root
      , android.widget.ImageView icon, android.widget.LinearLayout row, android.widget.TextView label
  ) {
    super(bindingComponent, root, 0);
    this.icon = icon;
    this.row = row;
    this.label = label;
  }

}
