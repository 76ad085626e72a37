package app.databinding;

import android.view.View;
import android.widget.EditText;

/**
 * Holds the single search EditText, fixed at construction.
 */
public abstract class SearchInputBinding extends androidx.databinding.o_2 {

  public final EditText searchInput;

  public SearchInputBinding(androidx.databinding.e_2 _bindingComponent, View _root,
      EditText searchInput) {
    super(0, _root, _bindingComponent);
    this.searchInput = searchInput;
  }

}
