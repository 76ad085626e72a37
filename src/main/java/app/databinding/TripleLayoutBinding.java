/*
 * Abstract binding that exposes three LinearLayouts from its layout as final fields. It declares
 * no local observable fields, so any binding logic is left to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TripleLayoutBinding
  extends ViewDataBinding
{
  public final LinearLayout firstLayout;
  public final LinearLayout secondLayout;
  public final LinearLayout thirdLayout;
  
  public TripleLayoutBinding(DataBindingComponent component, View view, LinearLayout linearLayout1, LinearLayout linearLayout2, LinearLayout linearLayout3)
  {
    super(component, view, 0);
    firstLayout = linearLayout1;
    secondLayout = linearLayout2;
    thirdLayout = linearLayout3;
  }
}
