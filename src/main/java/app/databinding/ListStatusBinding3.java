/*
 * Abstract binding for a list screen with a RecyclerView, two progress bars, a background message
 * view and a RoomMemberViewModel slot. It tells the base class of two local observable fields for
 * subclasses to register.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.room3.RoomMemberViewModel;

import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;

public abstract class ListStatusBinding3
  extends ViewDataBinding
{
  public final ProgressBar loadingBar;
  public final ProgressBar loadingMoreBar;
  public final BackgroundMessageView messageView;
  public final RecyclerView recyclerView;
  public final View rootLayout;
  public final ConstraintLayout rootLayout2;
  public RoomMemberViewModel viewModel;
  
  public ListStatusBinding3(DataBindingComponent component, View view, ConstraintLayout constraintLayout, ProgressBar progressBar1, ProgressBar progressBar2, RecyclerView recycler, BackgroundMessageView backgroundMessageView, View view2)
  {
    super(component, view, 2);
    // The ConstraintLayout argument goes to rootLayout2 and the last plain View argument goes to
    // rootLayout, so field names do not follow parameter order.
    rootLayout2 = constraintLayout;
    loadingBar = progressBar1;
    loadingMoreBar = progressBar2;
    recyclerView = recycler;
    messageView = backgroundMessageView;
    rootLayout = view2;
  }
}
