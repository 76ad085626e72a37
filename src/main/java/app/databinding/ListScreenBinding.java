/*
 * Binds a list screen's loading spinner, paging spinner, recycler decoration and swipe-to-refresh
 * state to a ListViewModel. Setting the view model or a change in one of its three LiveData values
 * sets a bit in mDirtyFlags and asks for a rebind. executeBindings then reads and clears those
 * bits under the lock and updates only the views whose bits are set. The bit meanings are: 1
 * loading changed, 2 loadingMore changed, 4 refreshing changed, 8 view model replaced, 16
 * everything invalidated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;
import app.binding.view.ViewBindings;
import app.viewmodel.ListViewModel;
import app.viewmodel.PageIncrementer;

public class ListScreenBinding extends ListWithToolbarBinding {
    /**
     * Maps layout view ids to their slots in the array from mapBindings. Slots 0 to 4 are not
     * listed here and are found through their binding tags instead.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Holds the pending-change bits described in the file overview. It is read and written only
     * inside synchronized blocks, so changes from observers and rebinding do not race.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.appBar, 5);
        sparseIntArray.put(R.id.toolbar, 6);
        sparseIntArray.put(R.id.toolbarLine, 7);
        sparseIntArray.put(R.id.container, 8);
        sparseIntArray.put(R.id.statusView, 9);
    }

    public ListScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Asks for ten slots, matching the highest slot index 9 used in the id table.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 10, null, sViewsWithIds));
    }

    
    /**
     * Pulls each view out of its slot and hands it to the base class, then clears the binding tags
     * on the tagged views so they are not matched again.
     */
    private ListScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (AppBarLayout) bindings[5], (ProgressBar) bindings[1], (ProgressBar) bindings[4],
                (RecyclerView) bindings[3], (SwipeRefreshLayout) bindings[2], (BackgroundMessageView) bindings[9],
                (Toolbar) bindings[6], (View) bindings[7]);
        AppBarLayout appBar = (AppBarLayout) bindings[5];
        ConstraintLayout container = (ConstraintLayout) bindings[8];
        // Replaced straight away by invalidateAll at the end of this constructor, which sets the
        // full-invalidate bit.
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        this.swipeRefresh.setTag(null);
        this.pagingProgress.setTag(null);
        this.recyclerView.setTag(null);
        this.loadingProgress.setTag(null);
        setRootTag(view);
        // Forces one full pass, so the first executeBindings sets every spinner, the decoration
        // and the refresh state.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits together means a change that arrives during this pass sets
        // new bits and causes another rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ListViewModel listViewModel = this.viewModel;
        // Mask 31 covers all five input bits, so nothing below is read when no input changed.
        long viewModelFlags = 31 & dirtyFlags;
        int loadingVisibility = 0;
        int pagingVisibility = 0;
        Boolean refreshing = null;
        PageIncrementer pageIncrementer = null;
        if (viewModelFlags != 0) {
            // Mask 24 is the view-model and invalidate-all bits. The page incrementer is a plain
            // field, so only a new view model or a full pass needs it read again.
            if ((dirtyFlags & 24) != 0 && listViewModel != null) {
                pageIncrementer = listViewModel.pageIncrementer;
            }
            // Mask 25 adds the loading-changed bit to 24. For example, if only loading changes,
            // dirtyFlags is 1: this branch runs, while the 24, 26 and 28 branches do not.
            if ((dirtyFlags & 25) != 0) {
                androidx.lifecycle.LiveData loading = listViewModel != null ? listViewModel.loading : null;
                // Registers under local field 0, which onFieldChange maps back to bit 1.
                // Registering a null LiveData drops any earlier observer.
                updateLiveDataRegistration(0, loading);
                // safeUnbox turns a null value or a missing LiveData into false, so the spinner is
                // hidden until loading is known to be true.
                boolean isLoading = safeUnbox(loading != null ? (Boolean) loading.getValue() : null);
                if ((dirtyFlags & 25) != 0) {
                    dirtyFlags = isLoading ? dirtyFlags | 64 : dirtyFlags | 32;
                }
                // 0 is View.VISIBLE and 8 is View.GONE. The spinner takes no space while nothing
                // is loading.
                loadingVisibility = isLoading ? 0 : 8;
            }
            if ((dirtyFlags & 26) != 0) {
                androidx.lifecycle.LiveData loadingMore = listViewModel != null ? listViewModel.loadingMore : null;
                // Local field 1 maps to bit 2 in onFieldChange.
                updateLiveDataRegistration(1, loadingMore);
                boolean isLoadingMore = safeUnbox(
                        loadingMore != null ? (Boolean) loadingMore.getValue() : null);
                if ((dirtyFlags & 26) != 0) {
                    dirtyFlags = isLoadingMore ? dirtyFlags | 256 : dirtyFlags | 128;
                }
                // Same VISIBLE/GONE rule as the loading spinner, applied to the paging spinner at
                // the bottom of the list.
                pagingVisibility = isLoadingMore ? 0 : 8;
            }
            if ((dirtyFlags & 28) != 0) {
                androidx.lifecycle.LiveData refreshingData = listViewModel != null ? listViewModel.refreshing : null;
                // Local field 2 maps to bit 4. Unlike the other two values, the refreshing Boolean
                // is passed on without unboxing, so a null value reaches bindRefreshing as null.
                updateLiveDataRegistration(2, refreshingData);
                if (refreshingData != null) {
                    refreshing = (Boolean) refreshingData.getValue();
                }
            }
        }
        // Each view is written only if its own mask matched. Because the locals start at 0
        // (visible), this check also stops an unread default from being applied.
        if ((25 & dirtyFlags) != 0) {
            this.loadingProgress.setVisibility(loadingVisibility);
        }
        if ((26 & dirtyFlags) != 0) {
            this.pagingProgress.setVisibility(pagingVisibility);
        }
        if ((dirtyFlags & 24) != 0) {
            ViewBindings.bindDecoration(this.recyclerView, pageIncrementer);
        }
        if ((dirtyFlags & 28) != 0) {
            ViewBindings.bindRefreshing(this.swipeRefresh, refreshing);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the bits rather than OR-ing them. Bit 16 alone is enough because every mask
            // used in executeBindings includes it.
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Maps the LiveData registration slots 0, 1 and 2 to dirty bits 1, 2 and 4. It returns
        // true only when fieldId is 0, the id a LiveData change is reported with. Any other slot
        // or field id returns false, and no rebind follows.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2 || fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            }
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        // Only variable id 30 is accepted; any other id returns false and leaves the bits alone.
        if (30 != variableId) {
            return false;
        }
        this.viewModel = (ListViewModel) obj;
        synchronized (this) {
            // Bit 8 makes every branch in executeBindings re-read its source from the new view
            // model and register again with its LiveData.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(30);
        requestRebind();
        return true;
    }
}
