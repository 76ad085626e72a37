/*
 * Abstract base for the main screen binding. It gathers an app bar and toolbar, a relative
 * container, a swipe-to-refresh wrapper, a recycler view, two progress bars, a status view and a
 * fragment container, each assigned once in the constructor. The parent reserves three
 * observed-field slots for a concrete binding's registrations.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.viewmodel.ListViewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;

public abstract class MainScreenBinding2 extends ViewDataBinding {
  /**
   * Mutable and not set by this constructor, so it is null until a subclass or caller assigns it.
   */
  public ListViewModel mListAdapter;

  public final AppBarLayout appBar;

  public final RelativeLayout container;

  public final ProgressBar progressPrimary;

  public final ProgressBar progressSecondary;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefresh;

  public final BackgroundMessageView statusView;

  public final Toolbar toolbar;

  /**
   * Kept as a plain View, so no specific container type is enforced at this level.
   */
  public final View fragmentContainer;

  public MainScreenBinding2(DataBindingComponent _bindingComponent, View _root,
      AppBarLayout appBar, RelativeLayout container,
      ProgressBar progressPrimary, ProgressBar progressSecondary, RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefresh, BackgroundMessageView statusView, Toolbar toolbar,
      View fragmentContainer) {
    super(_bindingComponent, _root, 3);
    this.appBar = appBar;
    this.container = container;
    this.progressPrimary = progressPrimary;
    this.progressSecondary = progressSecondary;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.statusView = statusView;
    this.toolbar = toolbar;
    this.fragmentContainer = fragmentContainer;
  }
}
