/*
 * Holds the views of a search-and-list screen, each assigned once in the constructor. These are
 * the cancel and title texts, a search field, two progress bars, a RecyclerView, a status view, a
 * toolbar and a divider. Two observable slots are reserved in ViewDataBinding, under local field
 * ids 0 and 1.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;
import app.viewmodel.ListViewModel;

public abstract class SearchListBindingBase extends ViewDataBinding {

  @NonNull
  public final TextView btnCancel;

    @NonNull
    public final RelativeLayout contentContainer;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final ProgressBar pagingBar;

  @NonNull
  public final RecyclerView recyclerView;

    @NonNull
    public final BackgroundMessageView statusView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View divider;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final TextView titleText;

  /**
   * This field is not final and is not assigned in this class, so it stays null until other code
   * sets it.
   */
  public ListViewModel viewModel;

    public SearchListBindingBase(DataBindingComponent bindingComponent, View root, TextView btnCancel,
                                 TextView titleText, EditText searchInput,
                                 RelativeLayout contentContainer, ProgressBar loadingBar, ProgressBar pagingBar,
                                 RecyclerView recyclerView, BackgroundMessageView statusView, Toolbar toolbar,
                                 View divider) {
        // The 2 is the local observable slot count that ViewDataBinding sizes its tracking for.
        super(bindingComponent, root, 2);
        this.btnCancel = btnCancel;
        this.titleText = titleText;
        this.searchInput = searchInput;
        this.contentContainer = contentContainer;
        this.loadingBar = loadingBar;
        this.pagingBar = pagingBar;
        this.recyclerView = recyclerView;
        this.statusView = statusView;
        this.toolbar = toolbar;
        this.divider = divider;
    }
}
