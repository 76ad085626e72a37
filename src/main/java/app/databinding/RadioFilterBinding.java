package app.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Holds the filter's views; all three are final and fixed once the constructor has run.
 */
public abstract class RadioFilterBinding extends androidx.databinding.o_2 {
  public final RadioButton radioAll;

  public final RadioGroup filterGroup;

  public final HorizontalScrollView filterScroll;

  public RadioFilterBinding(androidx.databinding.e_2 _bindingComponent, View _root,
      RadioButton radioAll, RadioGroup filterGroup, HorizontalScrollView filterScroll) {
    super(0, _root, _bindingComponent);
    this.radioAll = radioAll;
    this.filterGroup = filterGroup;
    this.filterScroll = filterScroll;
  }
}
