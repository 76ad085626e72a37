/*
 * Holds final references to two buttons and three text views of one layout for a generated
 * subclass; the constructor stores them and does no binding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public abstract class ConfirmDialogBinding extends androidx.databinding.ViewDataBinding {

  // views
  public final Button primaryButton;
  public final Button secondaryButton;
  public final TextView titleText;
  public final TextView messageText;
  public final TextView hintText;

  public ConfirmDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Button primaryButton, Button secondaryButton, TextView titleText, TextView messageText, TextView hintText) {
    // A local field count of 0 leaves no slots for observed sources, so no change tracking can be
    // registered through this binding.
    super(bindingComponent, root, 0);

    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.titleText = titleText;
    this.messageText = messageText;
    this.hintText = hintText;
  }
}
