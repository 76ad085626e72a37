/*
 * Abstract binding for a text input layout that holds the edit field, its hint text and its
 * counter text, and binds no variable.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public abstract class TextInputBinding extends androidx.databinding.ViewDataBinding  {

  // views
  @NonNull
  public final android.widget.EditText inputField;
  @NonNull
  public final android.widget.TextView hintText;
  @NonNull
  public final android.widget.TextView counterText;

  /**
   * hintText and counterText are both TextViews, so passing them swapped still compiles but stores
   * each view under the other's name.
   */
  public TextInputBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root
      , android.widget.EditText inputField, android.widget.TextView hintText, android.widget.TextView counterText
  ) {
    super(bindingComponent, root, 0);
    this.inputField = inputField;
    this.hintText = hintText;
    this.counterText = counterText;
  }

}
