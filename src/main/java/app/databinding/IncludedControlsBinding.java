/*
 * Abstract base for a layout that wraps a linear container and a nested playback-controls binding.
 * The 1 passed to the parent reserves one observed-field slot.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class IncludedControlsBinding extends ViewDataBinding {
  public final LinearLayout container;

  public final PlaybackControlsBinding controlBar;

  public IncludedControlsBinding(DataBindingComponent _bindingComponent, View _root,
      LinearLayout container, PlaybackControlsBinding controlBar) {
    super(_bindingComponent, _root, 1);
    this.container = container;
    this.controlBar = controlBar;
  }
}
