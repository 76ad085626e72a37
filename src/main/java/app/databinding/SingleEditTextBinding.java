package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.e_2;
import androidx.databinding.o_2;

/**
 * Holds one EditText, assigned once from the constructor. It has no bound variable.
 */
public abstract class SingleEditTextBinding
  extends o_2
{
  public final EditText editText;
  
  public SingleEditTextBinding(e_2 component, View view, EditText editTextView)
  {
    super(0, view, component);
    editText = editTextView;
  }
}
