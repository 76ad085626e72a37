/*
 * Holds the views of a list screen: title, artist, subtitle, count and status texts, a cover
 * image, a header, loading and paging indicators, a swipe-to-refresh wrapper around a
 * RecyclerView, an empty layout and a message view. It also keeps a ListViewModel reference. The
 * constructor only stores each view it is given, and because the class is abstract the binding
 * logic lives in a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.viewmodel.ListViewModel;
import com.airbnb.lottie.LottieAnimationView;
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;

public abstract class SongListBinding
  extends ViewDataBinding
{
  public final TextView artistText;
  public final ImageView coverImage;
  public final TextView countText;
  public final RelativeLayout contentLayout;
  public final RelativeLayout emptyLayout;
  public final LinearLayout headerLayout;
  public final LottieAnimationView loadingAnimation;
  public final ProgressBar loadingBar;
  public final ProgressBar pagingBar;
  public final BackgroundMessageView messageView;
  public final RecyclerView recyclerView;
  public final SwipeRefreshLayout refreshLayout;
  public final TextView statusText;
  public final TextView subtitleText;
  public final TextView titleText;
  /**
   * Not final and not set in the constructor, so it stays null until assigned.
   */
  public ListViewModel viewModel;
  
  public SongListBinding(DataBindingComponent bindingComponent, View root, TextView titleText, RelativeLayout emptyLayout, TextView countText, ImageView coverImage, TextView artistText, TextView subtitleText, TextView statusText, LottieAnimationView loadingAnimation, LinearLayout headerLayout, ProgressBar loadingBar, ProgressBar pagingBar, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, BackgroundMessageView messageView, RelativeLayout contentLayout)
  {
    // The 3 tells the base class to reserve three observed local fields, so a subclass can track
    // up to three observables and rebind when one of them changes.
    super(bindingComponent, root, 3);
    this.titleText = titleText;
    this.emptyLayout = emptyLayout;
    this.countText = countText;
    this.coverImage = coverImage;
    this.artistText = artistText;
    this.subtitleText = subtitleText;
    this.statusText = statusText;
    this.loadingAnimation = loadingAnimation;
    this.headerLayout = headerLayout;
    this.loadingBar = loadingBar;
    this.pagingBar = pagingBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.messageView = messageView;
    this.contentLayout = contentLayout;
  }
}
