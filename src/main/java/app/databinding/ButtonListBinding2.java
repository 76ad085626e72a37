/*
 * Declares the view fields of the gift list layout: an action button, a RecyclerView and an
 * empty-state text. inflate builds the concrete binding through the data binding runtime, and the
 * constructor stores each view once.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonListBinding2 extends ViewDataBinding {

    /** Inflates fragment_lixi_gift.xml; the binding class is the one DataBinderMapperImpl gives for it. */
    public static ButtonListBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The null argument means no DataBindingComponent is used for this inflation.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.fenmevik.karaoke.R.layout.fragment_lixi_gift, root, attachToRoot, null);
    }

  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public ButtonListBinding2(DataBindingComponent _bindingComponent, View _root, MaterialButton actionButton, RecyclerView itemList, TextView emptyText) {
    // Zero: this binding observes no local fields.
    super(_bindingComponent, _root, 0);
    this.actionButton = actionButton;
    this.itemList = itemList;
    this.emptyText = emptyText;
  }

  public final RecyclerView itemList;
  public final TextView emptyText;
  public final MaterialButton actionButton;
}
