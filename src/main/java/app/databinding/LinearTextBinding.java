/*
 * Abstract base for a layout binding made of a linear container with a title and a subtitle text
 * view. All three are final and set once, and the 0 passed to the parent declares that no fields
 * are observed.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class LinearTextBinding extends ViewDataBinding {
  public final LinearLayout container;

  public final TextView titleView;

  public final TextView subtitleView;

  public LinearTextBinding(DataBindingComponent _bindingComponent, View _root,
      LinearLayout container, TextView titleView, TextView subtitleView) {
    super(_bindingComponent, _root, 0);
    this.container = container;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }
}
