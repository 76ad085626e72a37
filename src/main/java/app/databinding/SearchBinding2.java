/*
 * Binds the list part of a search screen to a RoomViewModel. loadingState, emptyState and
 * refreshingState (Boolean LiveData) plus pageIncrementer drive two progress bars, the
 * RecyclerView decoration and the swipe-refresh spinner. Inputs mark bits in mDirtyFlags: 0x1–0x4
 * for the three observed slots, 0x8 for a new view model and 0x10 for invalidateAll.
 * executeBindings snapshots and clears them, then writes each view only when its mask matches. The
 * toolbar, recent-search tags and status view are only held as references.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;

import me.gujun.android.taggroup.TagGroup;

import app.binding.view.ViewBindings;
import app.room3.RoomViewModel;
import app.viewmodel.PageIncrementer;

public class SearchBinding2 extends ToolbarLayoutBinding {

    /**
     * Ids for slots 5–13; slots 0–4 are the root LinearLayout, swipeRefresh, recyclerView and both
     * progress bars, whose tags the constructor clears.
     */
    public static final SparseIntArray viewIdIndex = new SparseIntArray();
    /**
     * -1 marks everything dirty until the constructor's invalidateAll replaces it with 0x10.
     */
    public long mDirtyFlags = -1L;

    static {
        viewIdIndex.put(R.id.searchContainer, 5);
        viewIdIndex.put(R.id.toolbar, 6);
        viewIdIndex.put(R.id.layoutSearchPage, 7);
        viewIdIndex.put(R.id.headerRecent, 8);
        viewIdIndex.put(R.id.btnTrashRecent, 9);
        viewIdIndex.put(R.id.tagGroupRecent, 10);
        viewIdIndex.put(R.id.container, 11);
        viewIdIndex.put(R.id.statusView, 12);
        viewIdIndex.put(R.id.toolbarLine, 13);
    }

    public SearchBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 14 slots: the highest index used, 13, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, viewIdIndex));
    }

    private SearchBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageButton) bindings[9], (ConstraintLayout) bindings[11],
                (LinearLayout) bindings[7], (ProgressBar) bindings[3], (ProgressBar) bindings[4],
                (RecyclerView) bindings[2], (SwipeRefreshLayout) bindings[1], (CoordinatorLayout) bindings[5],
                (BackgroundMessageView) bindings[12], (TagGroup) bindings[10], (Toolbar) bindings[6],
                (View) bindings[13]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.progressLoading.setTag(null);
        this.progressRefresh.setTag(null);
        this.recyclerView.setTag(null);
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        // Runs after the tags are cleared and the fields set, so the first pass has every view
        // reference it writes to.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The snapshot and reset share one lock, so an emission during the view updates is
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        androidx.lifecycle.LiveData viewModelLoadingState = null;
        Boolean viewModelRefreshingStateGetValue = null;
        Boolean viewModelLoadingStateGetValue = null;
        RoomViewModel viewModel = this.viewModel;
        int progressLoadingVisibleGone = 0;
        int progressRefreshVisibleGone = 0;
        androidx.lifecycle.LiveData viewModelEmptyState = null;
        androidx.lifecycle.LiveData viewModelRefreshingState = null;
        Boolean viewModelEmptyStateGetValue = null;
        PageIncrementer viewModelPageIncrementer = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x18 means the view model was replaced or a full rebind was asked; pageIncrementer
            // has no change bit of its own.
            if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    // read viewModel.pageIncrementer
                    viewModelPageIncrementer = viewModel.pageIncrementer;
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loadingState
                    viewModelLoadingState = viewModel.loadingState;
                }
                // Slot 0 must match the onFieldChange case that sets 0x1. Passing null when there
                // is no view model removes any earlier observer.
                updateLiveDataRegistration(0, viewModelLoadingState);

                if (viewModelLoadingState != null) {
                    // read viewModel.loadingState.getValue()
                    viewModelLoadingStateGetValue = (Boolean) viewModelLoadingState.getValue();
                }
                // Null becomes false: with no view model or no value yet, progressLoading is GONE,
                // and TRUE makes it VISIBLE.
                boolean viewModelLoadingStateGetValueBoolean = safeUnbox(viewModelLoadingStateGetValue);
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelLoadingStateGetValueBoolean) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                    // visible while loading, gone otherwise
                    progressLoadingVisibleGone = (viewModelLoadingStateGetValueBoolean) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.emptyState
                    viewModelEmptyState = viewModel.emptyState;
                }
                // Slot 1 for emptyState, which onChangeViewModelEmptyState answers with bit 0x2.
                updateLiveDataRegistration(1, viewModelEmptyState);

                if (viewModelEmptyState != null) {
                    // read viewModel.emptyState.getValue()
                    viewModelEmptyStateGetValue = (Boolean) viewModelEmptyState.getValue();
                }
                boolean viewModelEmptyStateGetValueBoolean = safeUnbox(viewModelEmptyStateGetValue);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelEmptyStateGetValueBoolean) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                    // progressRefresh is shown while emptyState is true and hidden for false or
                    // null.
                    progressRefreshVisibleGone = (viewModelEmptyStateGetValueBoolean) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.refreshingState
                    viewModelRefreshingState = viewModel.refreshingState;
                }
                // Slot 2 for refreshingState; its value stays a Boolean and may reach
                // bindRefreshing as null.
                updateLiveDataRegistration(2, viewModelRefreshingState);

                if (viewModelRefreshingState != null) {
                    // read viewModel.refreshingState.getValue()
                    viewModelRefreshingStateGetValue = (Boolean) viewModelRefreshingState.getValue();
                }
            }
        }
        // Each write is gated by its own mask: a refreshingState emission alone (0x4) matches only
        // 0x1c, so only the spinner is updated.
        if ((dirtyFlags & 0x19L) != 0) {
            this.progressLoading.setVisibility(progressLoadingVisibleGone);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.progressRefresh.setVisibility(progressRefreshVisibleGone);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Runs on 0x8 or 0x10 only, handing the list the new view model's pageIncrementer, or
            // null when the view model is null.
            ViewBindings.bindDecoration(this.recyclerView, viewModelPageIncrementer);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            ViewBindings.bindRefreshing(this.swipeRefresh, viewModelRefreshingStateGetValue);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x10 is part of all four masks.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 30, the view model, is accepted; false for any other id tells the
        // caller this binding does not own it.
        if (30 == variableId) {
            viewModel = (RoomViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            // After 0x8 is recorded, listeners of property 30 are notified and a pass is
            // scheduled.
            notifyPropertyChanged(30);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the slot number used at registration.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoadingState((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelEmptyState((androidx.lifecycle.LiveData) object, fieldId);
            case 2 :
                return onChangeViewModelRefreshingState((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoadingState(androidx.lifecycle.LiveData ViewModelLoadingState, int fieldId) {
        // Returns true only for fieldId 0, the LiveData's own value change, after setting 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmptyState(androidx.lifecycle.LiveData ViewModelEmptyState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefreshingState(androidx.lifecycle.LiveData ViewModelRefreshingState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
}
