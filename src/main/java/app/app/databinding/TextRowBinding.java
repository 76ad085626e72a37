package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.e_2;

/**
 * Holds a box and a date label with no variables. Both are fixed at construction.
 */
public abstract class TextRowBinding extends androidx.databinding.o_2  {

  // views
  @NonNull
  public final android.widget.LinearLayout box;
  @NonNull
  public final android.widget.TextView date;

  public TextRowBinding(@Nullable e_2 bindingComponent, @NonNull View root
      , android.widget.LinearLayout box, android.widget.TextView date
  ) {
    super(0, root, bindingComponent);
    this.box = box;
    this.date = date;
  }

}
