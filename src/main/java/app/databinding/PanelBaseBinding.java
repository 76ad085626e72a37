/*
 * Holds the views of a panel layout with five row containers and four labels as final fields, so
 * subclasses and callers reach them without lookups; nothing here observes data or binds values.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PanelBaseBinding extends androidx.databinding.ViewDataBinding {
  public final LinearLayout rowLayoutA;
  public final LinearLayout rowLayoutB;
  public final LinearLayout rowLayoutC;
  public final LinearLayout rowLayoutD;
  public final LinearLayout rowLayoutE;
  public final TextView labelViewA;
  public final TextView labelViewB;
  public final TextView labelViewC;
  public final TextView labelViewD;
  public PanelBaseBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      LinearLayout rowLayoutA, LinearLayout rowLayoutB,
      LinearLayout rowLayoutC, LinearLayout rowLayoutD, LinearLayout rowLayoutE, TextView labelViewA,
      TextView labelViewB, TextView labelViewC, TextView labelViewD) {
    // The trailing 0 is the count of locally observed fields, so this base registers no change
    // listeners of its own.
    super(_bindingComponent, _root, 0);
    this.rowLayoutA = rowLayoutA;
    this.rowLayoutB = rowLayoutB;
    this.rowLayoutC = rowLayoutC;
    this.rowLayoutD = rowLayoutD;
    this.rowLayoutE = rowLayoutE;
    this.labelViewA = labelViewA;
    this.labelViewB = labelViewB;
    this.labelViewC = labelViewC;
    this.labelViewD = labelViewD;
  }
}
