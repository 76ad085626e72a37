/*
 * Holds the views of a list screen that adds a back image, a title, a subtitle, an empty text, a
 * footer and an expandable description to the app bar, the refresh list and the progress bars,
 * plus a ListViewModel slot. A subclass passes all fourteen views, and the constructor stores each
 * one in its final field.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;
import com.fenmevik.karaoke.utils.ReadMoreTextView;
import app.viewmodel.ListViewModel;

public abstract class ListScreenBinding7 extends ViewDataBinding {

  public ListScreenBinding7(DataBindingComponent _bindingComponent, View _root, AppBarLayout appBar, AppCompatImageView backImage, TextView titleText, TextView subtitleText, TextView emptyText, ProgressBar progressBar, ProgressBar loadingBar, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, BackgroundMessageView messageView, Toolbar toolbar, View divider, TextView footerText, ReadMoreTextView descriptionView) {
    // Three observable local fields are tracked by the runtime.
    super(_bindingComponent, _root, 3);
    this.appBar = appBar;
    this.backImage = backImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.emptyText = emptyText;
    // loadingBar and progressBar are two separate ProgressBar views kept in the order passed, so
    // swapping the arguments swaps which bar each name holds.
    this.progressBar = progressBar;
    this.loadingBar = loadingBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.messageView = messageView;
    this.toolbar = toolbar;
    this.divider = divider;
    this.footerText = footerText;
    this.descriptionView = descriptionView;
  }

  public final AppBarLayout appBar;
  public final ProgressBar loadingBar;
  public final ReadMoreTextView descriptionView;
  public final AppCompatImageView backImage;
  public final View divider;
  /**
   * emptyText is a plain TextView apart from messageView, the BackgroundMessageView.
   */
  public final TextView emptyText;
  public final RecyclerView recyclerView;
  public final Toolbar toolbar;
  public final SwipeRefreshLayout refreshLayout;
  public final TextView subtitleText;
  /**
   * The only mutable field; it is null after construction until something assigns it.
   */
  public ListViewModel presenter;
  public final TextView footerText;
  public final BackgroundMessageView messageView;
  public final TextView titleText;
  public final ProgressBar progressBar;
}
