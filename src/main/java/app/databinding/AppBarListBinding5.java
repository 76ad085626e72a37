/*
 * Holds typed references to the views of a list screen with an app bar, a toolbar, a
 * swipe-to-refresh RecyclerView, two progress bars, a divider and a message view, plus a
 * ListViewModel slot. A concrete subclass passes the views to the constructor, which stores each
 * one once in its final field.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;
import app.viewmodel.ListViewModel;

public abstract class AppBarListBinding5 extends ViewDataBinding {

  public AppBarListBinding5(DataBindingComponent _bindingComponent, View _root, AppBarLayout appBar, ProgressBar progressBar, ProgressBar loadingBar, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, BackgroundMessageView messageView, Toolbar toolbar, View divider) {
    // The 3 tells ViewDataBinding how many observable local fields this binding tracks.
    super(_bindingComponent, _root, 3);
    this.appBar = appBar;
    // progressBar and loadingBar are both ProgressBar, so only argument order decides which bar
    // each name holds.
    this.progressBar = progressBar;
    this.loadingBar = loadingBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.messageView = messageView;
    this.toolbar = toolbar;
    this.divider = divider;
  }

  public final AppBarLayout appBar;
  public final SwipeRefreshLayout refreshLayout;
  public final Toolbar toolbar;
  public final RecyclerView recyclerView;
  public final View divider;
  public final BackgroundMessageView messageView;
  public final ProgressBar loadingBar;
  public final ProgressBar progressBar;
  /**
   * The only field that is not final; the constructor leaves it null until something assigns it.
   */
  public ListViewModel presenter;
}
