package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.e_2;

import app.viewmodel.ListViewModel;

/**
 * Holds a list container, progress bar and RecyclerView. mviewModel is a ListViewModel and stays
 * null until set.
 */
public abstract class ListBinding extends androidx.databinding.o_2  {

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

  public ListBinding(@Nullable e_2 bindingComponent, @NonNull View root
      , androidx.constraintlayout.widget.ConstraintLayout container, android.widget.ProgressBar progressBar
      , androidx.recyclerview.widget.RecyclerView recyclerView
  ) {
    // The views are stored in parameter order, which matches the field order.
    super(1, root, bindingComponent);
    this.container = container;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

}
