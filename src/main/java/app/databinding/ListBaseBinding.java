/*
 * Stores a progress bar, a recycler list and a status text for a simple list layout, with one
 * observed-field slot and a billing view model field that stays null until a subclass or caller
 * sets it.
 */
package app.databinding;

import android.view.View;

public abstract class ListBaseBinding extends androidx.databinding.ViewDataBinding {

    public app.billing2.BillingViewModel mAdapter;

    public ListBaseBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root
        , android.widget.ProgressBar progressBar
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.TextView statusText
        ) {
        super(_bindingComponent, _root, 1);
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.statusText = statusText;
    }

    public final android.widget.ProgressBar progressBar;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.TextView statusText;
}
