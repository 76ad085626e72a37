// Stand-in for otaliastudios Autocomplete's AutocompleteCallback (own code).
package com.otaliastudios.autocomplete;

import android.text.Editable;

public interface AutocompleteCallback<T> {
    /** Applies the picked item to the text; true closes the popup. */
    boolean onPopupItemClicked(Editable editable, T item);

    void onPopupVisibilityChanged(boolean shown);
}
