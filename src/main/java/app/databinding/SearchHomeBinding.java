/*
 * Binds the search home screen's loading spinner, load-more bar, list decoration and
 * pull-to-refresh state to a RoomViewModel presenter. The constructor collects the inflated views
 * into an array, hands them to the superclass, clears their tags and schedules a full rebind.
 * setVariable and the three LiveData change callbacks OR bits into mDirtyFlags under a lock and
 * request a rebind. executeBindings takes and clears those bits, re-registers observers on the
 * presenter's loadingState, loadMoreState and refreshingState under local ids 0 to 2, and updates
 * only the views whose input bits are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;

import app.binding.view.ViewBindings;
import app.viewmodel.PageIncrementer;
import app.room3.RoomViewModel;

public class SearchHomeBinding extends RefreshListBinding4 {

  /**
   * Gives each view id referenced here its slot in the array built by mapBindings; slots 0 to 4
   * are not listed, and the constructor clears the tags of the views it takes from those slots.
   */
  public static final SparseIntArray viewIdIndexes = new SparseIntArray();

  static {
    viewIdIndexes.put(R.id.layoutSearch, 5);
    viewIdIndexes.put(R.id.iconSearch, 6);
    viewIdIndexes.put(R.id.btnSearch, 7);
    viewIdIndexes.put(R.id.actionIconLayout, 8);
    viewIdIndexes.put(R.id.btnRanking, 9);
    viewIdIndexes.put(R.id.txtRanking, 10);
    viewIdIndexes.put(R.id.btnHistory, 11);
    viewIdIndexes.put(R.id.txtHistory, 12);
    viewIdIndexes.put(R.id.btnFavorite, 13);
    viewIdIndexes.put(R.id.txtFavorite, 14);
    viewIdIndexes.put(R.id.btnMyRoom, 15);
    viewIdIndexes.put(R.id.txtMyRoom, 16);
    viewIdIndexes.put(R.id.container, 17);
    viewIdIndexes.put(R.id.statusView, 18);
  }

  // 0x1-0x4: observed LiveData changed, 0x8: presenter changed, 0x10: full rebind
  public long mDirtyFlags = -1L;

  public SearchHomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 19 slots cover indices 0 through 18, the highest being statusView at 18.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, viewIdIndexes));
  }

  private SearchHomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass takes the views in its own parameter order, not index order; for example
    // btnFavorite at index 13 is passed first.
    super(bindingComponent, root, (LinearLayout) bindings[13], (LinearLayout) bindings[11],
        (LinearLayout) bindings[15], (LinearLayout) bindings[9], (TextView) bindings[7],
        (ProgressBar) bindings[1], (ProgressBar) bindings[4], (RecyclerView) bindings[3],
        (SwipeRefreshLayout) bindings[2], (BackgroundMessageView) bindings[18], (TextView) bindings[14],
        (TextView) bindings[12], (TextView) bindings[16], (TextView) bindings[10]);
    ((LinearLayout) bindings[0]).setTag(null);
    progressBar.setTag(null);
    loadingBar.setTag(null);
    recyclerView.setTag(null);
    refreshLayout.setTag(null);
    setRootTag(root);
    // The full-rebind bit makes the first executeBindings run every view update.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // 0x10 is assigned, not OR-ed, and it lies inside every mask executeBindings tests (0x19,
      // 0x1a, 0x18, 0x1c), so all four targets are rebound.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      // Any nonzero bit, including the initial -1, counts as a pending rebind.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // 30 is the generated id of the bound presenter variable
    if (30 == variableId) {
      // The presenter is stored before its flag is set, so the rebind reads the new one.
      presenter = (RoomViewModel) variable;
      synchronized (this) {
        // 0x8 is inside every mask in executeBindings, so a new presenter re-reads all three
        // LiveData and redraws all four targets.
        mDirtyFlags |= 0x8L;
      }
      notifyPropertyChanged(30);
      requestRebind();
      return true;
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local ids match the ids passed to updateLiveDataRegistration in executeBindings, so each
    // observed LiveData reaches its own handler; any other id returns false.
    switch (localFieldId) {
      case 0 :
        return onChangePresenterLoadingState((androidx.lifecycle.LiveData) object, fieldId);
      case 1 :
        return onChangePresenterLoadMoreState((androidx.lifecycle.LiveData) object, fieldId);
      case 2 :
        return onChangePresenterRefreshingState((androidx.lifecycle.LiveData) object, fieldId);
    }
    return false;
  }
  private boolean onChangePresenterLoadingState(androidx.lifecycle.LiveData PresenterLoadingState, int fieldId) {
    // Only fieldId 0, a change of the observed value itself, marks the binding dirty.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePresenterLoadMoreState(androidx.lifecycle.LiveData PresenterLoadMoreState, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePresenterRefreshingState(androidx.lifecycle.LiveData PresenterRefreshingState, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Taking and clearing the flags under the lock means a change that arrives during binding
      // sets fresh bits and causes another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    RoomViewModel presenter = (RoomViewModel) this.presenter;
    int visibility = 0;
    Boolean refreshing = null;
    PageIncrementer pageIncrementer;
    int loadMoreVisibility;
    // 0x1f is the union of all five input bits; when none is set, defaults are used and every view
    // setter below is skipped.
    if ((0x1fL & dirtyFlags) != 0L) {
      // pageIncrementer depends only on the presenter or full-rebind bits (0x18), not on any
      // LiveData change.
      pageIncrementer = (dirtyFlags & 0x18L) != 0L && presenter != null ? presenter.pageIncrementer : null;
      long loadingFlags = dirtyFlags & 0x19L;
      int loadingVisibility;
      if (loadingFlags != 0L) {
        androidx.lifecycle.LiveData presenterLoadingState;
        if (presenter != null) {
          presenterLoadingState = presenter.loadingState;
        } else {
          presenterLoadingState = null;
        }
        // Registering id 0 against the current presenter's LiveData keeps onFieldChange routing
        // loading changes to the right handler after the presenter changes.
        updateLiveDataRegistration(0, presenterLoadingState);
        // safeUnbox turns a missing presenter or an unset value into false, so the spinner gets 8
        // (GONE); true gives 0 (VISIBLE).
        boolean loading = ViewDataBinding.safeUnbox(
            presenterLoadingState != null ? (Boolean) presenterLoadingState.getValue() : null);
        if (loadingFlags != 0L) {
          // These bits record which branch was taken; nothing below reads them.
          dirtyFlags |= loading ? 64L : 32L;
        }
        if (!loading) {
          loadingVisibility = 8;
        } else {
          loadingVisibility = 0;
        }
      } else {
        // When only load-more or refresh bits changed, this 0 is never applied, because the
        // progressBar setter is guarded by 0x19.
        loadingVisibility = 0;
      }
      long loadMoreFlags = dirtyFlags & 0x1aL;
      if (loadMoreFlags != 0L) {
        androidx.lifecycle.LiveData presenterLoadMoreState;
        if (presenter != null) {
          presenterLoadMoreState = presenter.loadMoreState;
        } else {
          presenterLoadMoreState = null;
        }
        updateLiveDataRegistration(1, presenterLoadMoreState);
        boolean loadingMore = ViewDataBinding.safeUnbox(
            presenterLoadMoreState != null ? (Boolean) presenterLoadMoreState.getValue() : null);
        if (loadMoreFlags != 0L) {
          dirtyFlags |= loadingMore ? 256L : 128L;
        }
        if (!loadingMore) {
          // Load-more visibility is held here for now; it stays 0 (VISIBLE) when loadingMore is
          // true.
          visibility = 8;
        }
      }
      if ((dirtyFlags & 0x1cL) != 0L) {
        androidx.lifecycle.LiveData presenterRefreshingState;
        if (presenter != null) {
          presenterRefreshingState = presenter.refreshingState;
        } else {
          presenterRefreshingState = null;
        }
        updateLiveDataRegistration(2, presenterRefreshingState);
        // refreshing stays null when there is no presenter, and bindRefreshing then receives null.
        if (presenterRefreshingState != null) {
          refreshing = (Boolean) presenterRefreshingState.getValue();
        }
      }
      // visibility held the load-more result; it moves to loadMoreVisibility, and visibility now
      // takes the loading result used for progressBar.
      loadMoreVisibility = visibility;
      visibility = loadingVisibility;
    } else {
      loadMoreVisibility = 0;
      refreshing = null;
      pageIncrementer = null;
    }
    // Each setter runs only when one of its own inputs changed; for example a refreshingState
    // change (0x4) reaches only refreshLayout.
    if ((dirtyFlags & 0x19L) != 0L) {
      progressBar.setVisibility(visibility);
    }
    if ((dirtyFlags & 0x1aL) != 0L) {
      loadingBar.setVisibility(loadMoreVisibility);
    }
    if ((dirtyFlags & 0x18L) != 0L) {
      ViewBindings.bindDecoration(recyclerView, pageIncrementer);
    }
    if ((dirtyFlags & 0x1cL) != 0L) {
      ViewBindings.bindRefreshing(refreshLayout, refreshing);
    }
  }
}
