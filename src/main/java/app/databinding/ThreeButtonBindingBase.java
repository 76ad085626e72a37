/*
 * Holds three LinearLayout button rows, assigned once from the constructor in the order given and
 * exposed as final public fields. It reserves no observable slots in ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ThreeButtonBindingBase extends ViewDataBinding {

  @NonNull
  public final LinearLayout firstButtonRow;

  @NonNull
  public final LinearLayout secondButtonRow;

  @NonNull
  public final LinearLayout thirdButtonRow;

  public ThreeButtonBindingBase(DataBindingComponent bindingComponent, View root, LinearLayout firstButtonRow,
                                LinearLayout secondButtonRow, LinearLayout thirdButtonRow) {
    super(bindingComponent, root, 0);
    this.firstButtonRow = firstButtonRow;
    this.secondButtonRow = secondButtonRow;
    this.thirdButtonRow = thirdButtonRow;
  }
}
