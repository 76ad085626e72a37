// Stand-in for otaliastudios Autocomplete's RecyclerViewPresenter (own code): the popup content is a RecyclerView whose adapter the subclass builds; a picked item goes back to Autocomplete.
package com.otaliastudios.autocomplete;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewPresenter<T> {
    /** Popup size in pixels, or ViewGroup.LayoutParams.MATCH_PARENT / WRAP_CONTENT. */
    public static class PopupDimensions {
        public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        public int maxWidth = Integer.MAX_VALUE;
        public int maxHeight = Integer.MAX_VALUE;
    }

    private final Context context;
    private RecyclerView recycler;
    Autocomplete<T> owner;

    public RecyclerViewPresenter(Context context) {
        this.context = context;
    }

    public final Context getContext() {
        return context;
    }

    protected abstract RecyclerView.Adapter instantiateAdapter();

    protected abstract void onQuery(CharSequence query);

    protected PopupDimensions getPopupDimensions() {
        return new PopupDimensions();
    }

    RecyclerView getView() {
        if (recycler == null) {
            recycler = new RecyclerView(context);
            recycler.setLayoutManager(new LinearLayoutManager(context));
            recycler.setAdapter(instantiateAdapter());
        }
        return recycler;
    }

    /** Hands the picked item to the Autocomplete that shows this presenter. */
    public void dispatchClick(T item) {
        if (owner != null) {
            owner.onItemClicked(item);
        }
    }
}
