/*
 * Holds the views of a refresh list screen: header, body, footer and action containers, a title,
 * four plain texts, two progress bars, a RecyclerView inside a SwipeRefreshLayout and a message
 * view, plus a ListViewModel slot. The constructor stores each of the fourteen views once in its
 * final field.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;
import app.viewmodel.ListViewModel;

public abstract class RefreshListBinding4 extends ViewDataBinding {

  public RefreshListBinding4(DataBindingComponent _bindingComponent, View _root, LinearLayout headerLayout, LinearLayout bodyLayout, LinearLayout footerLayout, LinearLayout actionLayout, TextView titleText, ProgressBar progressBar, ProgressBar loadingBar, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, BackgroundMessageView messageView, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText) {
    // Three observable local fields are tracked, as in the other list bindings in this package.
    super(_bindingComponent, _root, 3);
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.footerLayout = footerLayout;
    this.actionLayout = actionLayout;
    this.titleText = titleText;
    // progressBar and loadingBar share a type, so the argument order alone decides which is which.
    this.progressBar = progressBar;
    this.loadingBar = loadingBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.messageView = messageView;
    // firstText through fourthText are four TextViews told apart only by argument position;
    // reordering the call reorders them.
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  public final LinearLayout headerLayout;
  public final RecyclerView recyclerView;
  public final LinearLayout actionLayout;
  public final TextView fourthText;
  public final TextView titleText;
  public final BackgroundMessageView messageView;
  public final TextView firstText;
  /**
   * The only field the constructor does not set; null until assigned.
   */
  public ListViewModel presenter;
  public final SwipeRefreshLayout refreshLayout;
  public final LinearLayout bodyLayout;
  public final ProgressBar loadingBar;
  public final LinearLayout footerLayout;
  public final ProgressBar progressBar;
  public final TextView thirdText;
  public final TextView secondText;
}
