/*
 * Abstract binding for a list screen that holds a container, a progress bar and a RecyclerView,
 * bound to a ListViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.viewmodel.ListViewModel;

public abstract class ListBinding extends androidx.databinding.ViewDataBinding  {

  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout container;
  @NonNull
  public final android.widget.ProgressBar progressBar;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  // variables
  @Nullable
  public ListViewModel mviewModel;

  public ListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root
      , androidx.constraintlayout.widget.ConstraintLayout container, android.widget.ProgressBar progressBar
      , androidx.recyclerview.widget.RecyclerView recyclerView
  ) {
    // Reserves one observed field slot, so one observable of the view model can be watched and its
    // changes reach onFieldChange under local id 0.
    super(bindingComponent, root, 1);
    this.container = container;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

}
