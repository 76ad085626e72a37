/*
 * Shows loading state for a RoomMemberViewModel: its loading LiveData sets loadingIndicator to
 * VISIBLE or GONE, its loadingMore LiveData does the same for footerProgress, and its itemList
 * goes to ViewBindings.bindDecoration on the RecyclerView. setVariable and the two LiveData
 * callbacks OR in a dirty bit, and a rebind follows. executeBindings takes and clears the bits
 * under the lock, re-registers each LiveData it reads at index 0 or 1, and updates only the views
 * whose mask overlaps the taken bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;

import app.binding.view.ViewBindings;
import app.room3.RoomMemberViewModel;
import app.viewmodel.PageIncrementer;

/**
 * Dirty bits: 0x1 loading changed, 0x2 loadingMore changed, 0x4 viewModel set, 0x8 full refresh.
 * Masks: 0xd drives loadingIndicator, 0xe drives footerProgress, 0xc drives itemList.
 */
public class OnlineStatusBinding extends ListStateBinding3 {
  /**
   * These ids are stored by mapBindings at slots 4 to 6 of the seven-entry array built in the
   * public constructor.
   */
  public static final SparseIntArray viewIds = new SparseIntArray();
  static {
    viewIds.put(R.id.view, 4);
    viewIds.put(R.id.lblOnlineCount, 5);
    viewIds.put(R.id.statusView, 6);
  }
  // variables
  public long dirtyFlags = -1L;

  public OnlineStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIds));
  }

  private OnlineStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ConstraintLayout) bindings[0], (TextView) bindings[5], (ProgressBar) bindings[2], (ProgressBar) bindings[3], (RecyclerView) bindings[1], (BackgroundMessageView) bindings[6], (View) bindings[4]);
    this.rootLayout.setTag(null);
    this.emptyText.setTag(null);
    this.loadingIndicator.setTag(null);
    this.footerProgress.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // The bits are taken and reset under the lock, so a change arriving mid-pass sets new bits
      // and requests another pass instead of being wiped.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    RoomMemberViewModel mViewModel = this.mViewModel;
    PageIncrementer itemList = null;
    int loadingMoreVisibility = 0;
    int loadingVisibility;
    // The list is read only when the model bit or the full-refresh bit is marked (0xc). On a
    // LiveData-only pass it stays null, but the 0xc guard at the end then skips bindDecoration, so
    // the list keeps its earlier binding.
    if ((0xfL & dirtyFlags) != 0L) {
      // read viewModel.itemList
      itemList = (dirtyFlags & 0xcL) != 0L && mViewModel != null ? mViewModel.itemList : null;
      long loadingFlags = dirtyFlags & 0xdL;
      if (loadingFlags != 0L) {
        androidx.lifecycle.LiveData loading;
        if (mViewModel != null) {
          // read viewModel.loading
          loading = mViewModel.loading;
        } else {
          loading = null;
        }
        // Registering at index 0 moves observation to the current LiveData, or drops it when the
        // model is null, so later value changes reach onFieldChange with localFieldId 0.
        updateLiveDataRegistration(0, loading);
        boolean isLoading = safeUnbox(loading != null ? (Boolean) loading.getValue() : null);
        if (loadingFlags != 0L) {
          dirtyFlags |= isLoading ? 128L : 64L;
        }
        if (!isLoading) {
          loadingVisibility = 8;
        } else {
          loadingVisibility = 0;
        }
      } else {
        // This 0 is never applied: with no bit of 0xd set, the guard before setVisibility fails as
        // well.
        loadingVisibility = 0;
      }
      long loadingMoreFlags = dirtyFlags & 0xeL;
      if (loadingMoreFlags != 0L) {
        androidx.lifecycle.LiveData loadingMore;
        if (mViewModel != null) {
          // read viewModel.loadingMore
          loadingMore = mViewModel.loadingMore;
        } else {
          loadingMore = null;
        }
        updateLiveDataRegistration(1, loadingMore);
        boolean isLoadingMore = safeUnbox(loadingMore != null ? (Boolean) loadingMore.getValue() : null);
        if (loadingMoreFlags != 0L) {
          dirtyFlags |= isLoadingMore ? 32L : 16L;
        }
        // footerProgress follows loadingMore: it is visible while that value is true, otherwise GONE.
        if (!isLoadingMore) {
          loadingMoreVisibility = 8;
        }
      }
    } else {
      loadingVisibility = 0;
    }
    // Example: only loadingMore changed (0x2). 0x2 & 0xe is nonzero, so footerProgress is updated,
    // while 0x2 & 0xd and 0x2 & 0xc are 0, so the indicator and the list are left alone.
    if ((dirtyFlags & 0xeL) != 0L) {
      this.footerProgress.setVisibility(loadingMoreVisibility);
    }
    if ((dirtyFlags & 0xdL) != 0L) {
      this.loadingIndicator.setVisibility(loadingVisibility);
    }
    if ((dirtyFlags & 0xcL) != 0L) {
      ViewBindings.bindDecoration(this.itemList, itemList);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers match the indices passed to updateLiveDataRegistration; a true result makes the
    // base class request a rebind.
    switch (localFieldId) {
      case 0: {
        return onChangeLoading((androidx.lifecycle.LiveData) object, fieldId);
      }
      case 1: {
        return onChangeLoadingMore((androidx.lifecycle.LiveData) object, fieldId);
      }
    }
    return false;
  }

  private boolean onChangeLoading(androidx.lifecycle.LiveData viewModelLoading, int fieldId) {
    switch (fieldId) {
      // LiveData changes arrive with field id 0, which marks only the loading bit 0x1.
      case 0: {
        synchronized (this) {
          this.dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeLoadingMore(androidx.lifecycle.LiveData viewModelLoadingMore, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          this.dirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Id 30 stores the model and marks 0x4, which lies in all three masks (0xd, 0xe and 0xc), so
    // every bound view is refreshed; any other id returns false.
    if (30 == variableId) {
      mViewModel = (RoomMemberViewModel) variable;
      synchronized (this) {
        dirtyFlags |= 0x4L;
      }
      notifyPropertyChanged(30);
      requestRebind();
      return true;
    }
    return false;
  }
}
