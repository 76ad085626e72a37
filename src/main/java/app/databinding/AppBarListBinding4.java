/*
 * Binds an app-bar list screen to a ListViewModel: loadingState, emptyState and refreshingState
 * (Boolean LiveData) plus pageIncrementer drive two progress bars, the RecyclerView decoration and
 * the swipe-refresh spinner. setVariable, onFieldChange and invalidateAll only set bits in
 * mDirtyFlags and ask for a rebind. executeBindings then takes and clears those bits under the
 * lock and writes each view only when a bit in its own mask is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;

import app.binding.view.ViewBindings;
import app.viewmodel.ListViewModel;
import app.viewmodel.PageIncrementer;

public class AppBarListBinding4 extends AppBarListBinding3 {

    /**
     * Gives the ids for slots 5–9 of the array mapBindings fills; slots 0–4 hold the root and the
     * four views whose tags the constructor clears.
     */
    public static final SparseIntArray viewIdIndex = new SparseIntArray();
    /**
     * Bits: 0x1 loadingState emitted, 0x2 emptyState, 0x4 refreshingState, 0x8 viewModel replaced,
     * 0x10 full rebind. The -1 start sets every bit until the constructor's invalidateAll replaces
     * it with 0x10.
     */
    public long mDirtyFlags = -1L;

    static {
        viewIdIndex.put(R.id.appBar, 5);
        viewIdIndex.put(R.id.toolbar, 6);
        viewIdIndex.put(R.id.toolbarLine, 7);
        viewIdIndex.put(R.id.container, 8);
        viewIdIndex.put(R.id.statusView, 9);
    }

    public AppBarListBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Ten slots, one per index used below, from 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, viewIdIndex));
    }

    private AppBarListBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppBarLayout) bindings[5], (ProgressBar) bindings[1],
                (ProgressBar) bindings[4], (RecyclerView) bindings[3], (SwipeRefreshLayout) bindings[2],
                (BackgroundMessageView) bindings[9], (Toolbar) bindings[6], (View) bindings[7]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.progressBar.setTag(null);
        this.secondaryProgressBar.setTag(null);
        this.recyclerView.setTag(null);
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        // invalidateAll runs after every view field is assigned, so the first pass can safely
        // touch all of them.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and zeroing inside one lock means a change that arrives while views are
            // updated sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        androidx.lifecycle.LiveData viewModelLoadingState = null;
        Boolean viewModelRefreshingStateGetValue = null;
        Boolean viewModelLoadingStateGetValue = null;
        ListViewModel viewModel = this.viewModel;
        int progressBarVisibleGone = 0;
        int secondaryProgressBarVisibleGone = 0;
        androidx.lifecycle.LiveData viewModelEmptyState = null;
        androidx.lifecycle.LiveData viewModelRefreshingState = null;
        Boolean viewModelEmptyStateGetValue = null;
        PageIncrementer viewModelPageIncrementer = null;

        // 0x1f is the union of the five input bits; every view write below needs one of them, so
        // with none set nothing is touched.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x18 is "viewModel replaced or full rebind". pageIncrementer is a plain field with
            // no change bit of its own, so it is re-read only then.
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
                // Observes this LiveData in slot 0, dropping the observer on any earlier one; a
                // null view model passes null and so leaves slot 0 unobserved.
                updateLiveDataRegistration(0, viewModelLoadingState);

                if (viewModelLoadingState != null) {
                    // read viewModel.loadingState.getValue()
                    viewModelLoadingStateGetValue = (Boolean) viewModelLoadingState.getValue();
                }
                // safeUnbox maps null to false, so with no view model or no value yet the bar is
                // GONE; only TRUE makes it VISIBLE.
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
                    progressBarVisibleGone = (viewModelLoadingStateGetValueBoolean) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.emptyState
                    viewModelEmptyState = viewModel.emptyState;
                }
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

                    // The secondary bar follows emptyState, not loadingState: true shows it, false
                    // or null hides it.
                    secondaryProgressBarVisibleGone = (viewModelEmptyStateGetValueBoolean) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.refreshingState
                    viewModelRefreshingState = viewModel.refreshingState;
                }
                // Unlike the other two flags, this value is not unboxed, so bindRefreshing may
                // receive null.
                updateLiveDataRegistration(2, viewModelRefreshingState);

                if (viewModelRefreshingState != null) {
                    // read viewModel.refreshingState.getValue()
                    viewModelRefreshingStateGetValue = (Boolean) viewModelRefreshingState.getValue();
                }
            }
        }
        // Each write checks only its own mask: an emptyState emission alone (0x2) matches 0x1a but
        // not 0x19, 0x18 or 0x1c, so only secondaryProgressBar changes.
        if ((dirtyFlags & 0x19L) != 0) {
            this.progressBar.setVisibility(progressBarVisibleGone);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.secondaryProgressBar.setVisibility(secondaryProgressBarVisibleGone);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            ViewBindings.bindDecoration(this.recyclerView, viewModelPageIncrementer);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            ViewBindings.bindRefreshing(this.swipeRefresh, viewModelRefreshingStateGetValue);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero value means a recorded change that executeBindings has not yet applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Plain assignment suffices because 0x10 lies in all four masks and so alone
                // refreshes every view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only id 30, the view model, is taken; false tells the caller that this binding does not
        // own the variable.
        if (30 == variableId) {
            viewModel = (ListViewModel) variable;
            synchronized(this) {
                // Bit 0x8 re-reads pageIncrementer and all three LiveData on the next pass, moving
                // the observers to the new view model's instances.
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
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 loading, 1 empty, 2
        // refreshing; other values are declined.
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
        // fieldId 0 is a change of the LiveData value itself; only then is 0x1 set and true
        // returned.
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
