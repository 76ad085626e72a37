/*
 * Abstract base for a star package row with title and price texts inside a container, all fixed at
 * construction. The StarPackage model lives in the mutable mStarPackage field, which starts null,
 * and the parent is told that no fields are observed.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenmevik.karaoke.data.model.StarPackage;

public abstract class StarPackageItemBinding extends ViewDataBinding {

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView textPrice;

  public StarPackage mStarPackage;

  public StarPackageItemBinding(DataBindingComponent _bindingComponent, View _root,
      TextView textTitle, RelativeLayout container, TextView textPrice) {
    super(_bindingComponent, _root, 0);
    this.textTitle = textTitle;
    this.container = container;
    this.textPrice = textPrice;
  }
}
