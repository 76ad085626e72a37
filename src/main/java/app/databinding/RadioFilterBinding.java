package app.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Holds the filter's views; all three are final and fixed once the constructor has run.
 */
public abstract class RadioFilterBinding extends androidx.databinding.ViewDataBinding {
  public final RadioButton radioAll;

  public final RadioGroup filterGroup;

  public final HorizontalScrollView filterScroll;

  // The same views under the names the effect sheet reads: the custom effect button (rbCustom,
  // which opens the custom panel) and the effect group (rgEffect).
  public final RadioButton toggleButton;

  public final RadioButton rbCustom;

  public final RadioGroup radioGroup;

  public RadioFilterBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      RadioButton radioAll, RadioGroup filterGroup, HorizontalScrollView filterScroll) {
    super(_bindingComponent, _root, 0);
    this.radioAll = radioAll;
    this.filterGroup = filterGroup;
    this.filterScroll = filterScroll;
    this.toggleButton = radioAll;
    this.rbCustom = radioAll;
    this.radioGroup = filterGroup;
    this.scrollView = filterScroll;
  }

  /** The effect strip's scroller under the name the effect fragment's tasks read; the same view as filterScroll. */
  public final HorizontalScrollView scrollView;
}
