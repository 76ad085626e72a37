/*
 * Base binding for a member list screen tied to a RoomMemberViewModel. It exposes the list, an
 * empty text, two progress bars, a status view and a divider.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;

import app.room3.RoomMemberViewModel;

public abstract class ListStateBinding3 extends androidx.databinding.ViewDataBinding {

  public RoomMemberViewModel mViewModel;

  public final ConstraintLayout rootLayout;
  public final TextView emptyText;
  public final ProgressBar loadingIndicator;
  public final ProgressBar footerProgress;
  public final RecyclerView itemList;
  public final BackgroundMessageView statusView;
  public final View divider;

  public ListStateBinding3(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      ConstraintLayout rootLayout, TextView emptyText,
      ProgressBar loadingIndicator, ProgressBar footerProgress,
      RecyclerView itemList, BackgroundMessageView statusView,
      View divider) {
    // Reserves two local field slots, so a subclass can observe two observable values and receive
    // their changes in onFieldChange.
    super(_bindingComponent, _root, 2);
    this.rootLayout = rootLayout;
    this.emptyText = emptyText;
    this.loadingIndicator = loadingIndicator;
    this.footerProgress = footerProgress;
    this.itemList = itemList;
    this.statusView = statusView;
    this.divider = divider;
  }

}
