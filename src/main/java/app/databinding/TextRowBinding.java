/*
 * Abstract binding for a row holding a container LinearLayout and a date TextView, with no bound
 * variable or observed field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public abstract class TextRowBinding extends androidx.databinding.ViewDataBinding  {

  // views
  @NonNull
  public final android.widget.LinearLayout box;
  @NonNull
  public final android.widget.TextView date;

  public TextRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root
      , android.widget.LinearLayout box, android.widget.TextView date
  ) {
    super(bindingComponent, root, 0);
    this.box = box;
    this.date = date;
  }

}
