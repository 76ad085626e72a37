/*
 * Base binding that exposes one EditText, searchInput, and registers no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

public abstract class SearchInputBinding extends androidx.databinding.ViewDataBinding {

  public final EditText searchInput;

  public SearchInputBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      EditText searchInput) {
    super(_bindingComponent, _root, 0);
    this.searchInput = searchInput;
  }

}
