/*
 * Binds a refreshable list to a ListViewModel. The topLoading and loading LiveData booleans show
 * or hide the top and bottom progress bars, refreshing drives the SwipeRefreshLayout, and
 * pageIncrementer is attached to the RecyclerView. Dirty bits 1, 2 and 4 track the three LiveData,
 * 8 the view model and 16 a full invalidation. executeBindings reads and clears the bits and
 * updates only views whose inputs changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.view.ViewBindings;
import app.viewmodel.ListViewModel;
import app.viewmodel.PageIncrementer;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;

public class RefreshListBinding3
  extends RefreshListBinding2
{
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public long mDirtyFlags = -1L;
  
  static
  {
    // Ids fill slots 5 to 9 of the ten-slot array. Slots 1 to 4 hold the top bar, the swipe
    // layout, the list and the bottom bar.
    sViewsWithIds.put(R.id.appBar, 5);
    sViewsWithIds.put(R.id.toolbar, 6);
    sViewsWithIds.put(R.id.toolbarLine, 7);
    sViewsWithIds.put(R.id.container, 8);
    sViewsWithIds.put(R.id.statusView, 9);
  }
  
  public RefreshListBinding3(DataBindingComponent component, View view)
  {
    this(component, view, mapBindings(component, view, 10, null, sViewsWithIds));
  }
  
  private RefreshListBinding3(DataBindingComponent component, View view, Object[] bindings)
  {
    super(component, view, (ProgressBar)bindings[1], (ProgressBar)bindings[4], (RecyclerView)bindings[3], (SwipeRefreshLayout)bindings[2], (BackgroundMessageView)bindings[9], (Toolbar)bindings[6], (View)bindings[7]);
    ((LinearLayout)bindings[0]).setTag(null);
    progressTop.setTag(null);
    progressBottom.setTag(null);
    recyclerView.setTag(null);
    swipeRefresh.setTag(null);
    setRootTag(view);
    invalidateAll();
  }
  
  @Override
  public final void executeBindings()
  {
    long dirtyFlags;
    synchronized (this)
    {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    ListViewModel mViewModel = this.mViewModel;
    // Visibilities default to VISIBLE (0) and switch to GONE (8) only when the matching value is
    // false or absent.
    int topVisibility = 0;
    int bottomVisibility = 0;
    Boolean refreshing = null;
    PageIncrementer pageIncrementer = null;
    if ((0x1FL & dirtyFlags) != 0L)
    {
      // 0x18 is the view-model bit or full invalidation. The page incrementer is a plain field, so
      // only those bits reread it.
      if ((dirtyFlags & 0x18L) != 0L && mViewModel != null) {
        pageIncrementer = mViewModel.pageIncrementer;
      }
      long topDirty = dirtyFlags & 0x19L;
      if (topDirty != 0L)
      {
        LiveData topLoading;
        if (mViewModel != null) {
          topLoading = mViewModel.topLoading;
        } else {
          topLoading = null;
        }
        // Re-registering local id 0 moves the observer to the current view model's LiveData, so
        // updates set bit 1 through onFieldChange.
        updateLiveDataRegistration(0, topLoading);
        // safeUnbox turns a null value, a null LiveData or a null view model into false. The top
        // bar stays hidden until topLoading holds true.
        boolean showTop = safeUnbox(topLoading != null ? (Boolean)topLoading.getValue() : null);
        if (topDirty != 0L) {
          dirtyFlags |= showTop ? 64L : 32L;
        }
        if (!showTop) {
          topVisibility = 8;
        }
      }
      long bottomDirty = dirtyFlags & 0x1AL;
      if (bottomDirty != 0L)
      {
        LiveData loading;
        if (mViewModel != null) {
          loading = mViewModel.loading;
        } else {
          loading = null;
        }
        updateLiveDataRegistration(1, loading);
        boolean showBottom = safeUnbox(loading != null ? (Boolean)loading.getValue() : null);
        if (bottomDirty != 0L) {
          dirtyFlags |= showBottom ? 256L : 128L;
        }
        if (!showBottom) {
          bottomVisibility = 8;
        }
      }
      if ((dirtyFlags & 0x1CL) != 0L)
      {
        LiveData refreshingData;
        if (mViewModel != null) {
          refreshingData = mViewModel.refreshing;
        } else {
          refreshingData = null;
        }
        updateLiveDataRegistration(2, refreshingData);
        if (refreshingData != null) {
          // refreshing stays a nullable Boolean and is passed to bindRefreshing unchanged.
          refreshing = (Boolean)refreshingData.getValue();
        }
      }
    }
    // Worked case: a new view model sets bit 8, which lies in all four masks 0x19, 0x1A, 0x18 and
    // 0x1C, so every view updates. A change to loading alone sets bit 2 and touches only the
    // bottom bar.
    if ((dirtyFlags & 0x19L) != 0L) {
      progressTop.setVisibility(topVisibility);
    }
    if ((dirtyFlags & 0x1AL) != 0L) {
      progressBottom.setVisibility(bottomVisibility);
    }
    if ((dirtyFlags & 0x18L) != 0L) {
      ViewBindings.bindDecoration(recyclerView, pageIncrementer);
    }
    if ((dirtyFlags & 0x1CL) != 0L) {
      ViewBindings.bindRefreshing(swipeRefresh, refreshing);
    }
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      // Bit 16 is in every mask executeBindings uses, so the next pass rereads every value.
      mDirtyFlags = 16L;
    }
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    switch (localFieldId)
    {
    case 0: 
      object = (LiveData)object;
      if (fieldId == 0) {
        synchronized (this)
        {
          mDirtyFlags |= 0x1;
          return true;
        }
      }
      return false;
    case 1: 
      object = (LiveData)object;
      if (fieldId == 0) {
        synchronized (this)
        {
          mDirtyFlags |= 0x2;
          return true;
        }
      }
      return false;
    case 2: 
      object = (LiveData)object;
      if (fieldId == 0) {
        synchronized (this)
        {
          mDirtyFlags |= 0x4;
          return true;
        }
      }
      return false;
    default: 
      return false;
    }
  }
  
  @Override
  public final boolean setVariable(int variableId, Object variable)
  {
    if (30 == variableId)
    {
      mViewModel = ((ListViewModel)variable);
      synchronized (this)
      {
        mDirtyFlags |= 8L;
      }
      notifyPropertyChanged(30);
      requestRebind();
      return true;
    }
    return false;
  }
}
