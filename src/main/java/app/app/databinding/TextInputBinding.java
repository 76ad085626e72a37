package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.e_2;

/**
 * Three views with no variables. The fields are final and only the constructor assigns them.
 */
public abstract class TextInputBinding extends androidx.databinding.o_2  {

  // views
  @NonNull
  public final android.widget.EditText inputField;
  @NonNull
  public final android.widget.TextView hintText;
  @NonNull
  public final android.widget.TextView counterText;

  public TextInputBinding(@Nullable e_2 bindingComponent, @NonNull View root
      , android.widget.EditText inputField, android.widget.TextView hintText, android.widget.TextView counterText
  ) {
    // The EditText and the two TextViews are stored exactly as passed.
    super(0, root, bindingComponent);
    this.inputField = inputField;
    this.hintText = hintText;
    this.counterText = counterText;
  }

}
