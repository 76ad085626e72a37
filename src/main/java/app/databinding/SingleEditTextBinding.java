/*
 * Abstract binding that exposes one EditText from its layout and declares no local observable
 * fields to the base class.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SingleEditTextBinding
  extends ViewDataBinding
{
  public final EditText editText;
  
  public SingleEditTextBinding(DataBindingComponent component, View view, EditText editTextView)
  {
    super(component, view, 0);
    editText = editTextView;
  }
}
