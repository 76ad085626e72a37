package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.e_2;
import androidx.databinding.o_2;

public abstract class TripleLayoutBinding
  extends o_2
{
  public final LinearLayout firstLayout;
  public final LinearLayout secondLayout;
  public final LinearLayout thirdLayout;
  
  /**
   * The three layouts are assigned in argument order to firstLayout, secondLayout and thirdLayout.
   * No bound variable is held.
   */
  public TripleLayoutBinding(e_2 component, View view, LinearLayout linearLayout1, LinearLayout linearLayout2, LinearLayout linearLayout3)
  {
    super(0, view, component);
    firstLayout = linearLayout1;
    secondLayout = linearLayout2;
    thirdLayout = linearLayout3;
  }
}
