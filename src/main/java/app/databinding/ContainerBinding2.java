/*
 * Abstract base for a layout binding that exposes one relative layout as its container and
 * declares no observed fields, as the 0 passed to the parent shows.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding2 extends ViewDataBinding {
  public final RelativeLayout container;

  public ContainerBinding2(DataBindingComponent _bindingComponent, View _root,
      RelativeLayout container) {
    super(_bindingComponent, _root, 0);
    this.container = container;
  }
}
