/*
 * Abstract base for a list screen: a constraint root that holds two progress bars, a recycler view
 * and a status message view, all fixed at construction. The parent is given room for two observed
 * fields. A list view model can be kept in mListAdapter for concrete bindings to read.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.ListViewModel;

import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;

public abstract class ListScreenBinding4 extends ViewDataBinding {
  /**
   * Neither final nor set by this constructor, so it stays null until something assigns it.
   */
  public ListViewModel mListAdapter;

  public final ConstraintLayout root;

  public final ProgressBar progressPrimary;

  public final ProgressBar progressSecondary;

  public final RecyclerView recyclerView;

  public final BackgroundMessageView statusView;

  public ListScreenBinding4(DataBindingComponent _bindingComponent, View _root,
      ConstraintLayout root, ProgressBar progressPrimary,
      ProgressBar progressSecondary, RecyclerView recyclerView, BackgroundMessageView statusView) {
    super(_bindingComponent, _root, 2);
    this.root = root;
    this.progressPrimary = progressPrimary;
    this.progressSecondary = progressSecondary;
    this.recyclerView = recyclerView;
    this.statusView = statusView;
  }
}
