/*
 * Binds a list screen's RecyclerView, an initial loading bar, a load-more bar and a status message
 * view to a ListViewModel. Two LiveData values, loading and initialLoading, are registered as
 * local fields 0 and 1; their changes set bits 0x1 and 0x2, setting the view model sets 0x4 and
 * invalidateAll sets 0x8. executeBindings then updates only the views whose masks match: 0xd for
 * the load-more bar, 0xe for the loading bar and 0xc for the recycler decoration.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.view.ViewBindings;
import app.viewmodel.ListViewModel;
import app.viewmodel.PageIncrementer;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;

public class StatusBinding extends RecyclerStatusBinding {

    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        // Only the status view has an id, in slot 4; slots 1 to 3 are the recycler view and two
        // progress bars found by binding tag.
        viewIdMap.put(R.id.statusView, 4);
    }

    public long dirtyFlags = -1;

    public StatusBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    // The view lookup runs once and its result is shared by all constructor arguments.
    private StatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (ProgressBar) bindings[2], (ProgressBar) bindings[3], (RecyclerView) bindings[1], (BackgroundMessageView) bindings[4]);
        this.contentLayout.setTag(null);
        this.loadingBar.setTag(null);
        this.loadMoreBar.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ListViewModel viewModel = this.viewModel;

        PageIncrementer pageIncrementerViewModel = null;
        int initialLoadingViewLoadingBarVFGone = 0;
        int loadingViewModelLoadMoreVFGone = 0;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xc is a new view model or a full refresh; neither LiveData emission changes which
            // page incrementer is read.
            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    pageIncrementerViewModel = viewModel.pageIncrementer;
                }
            }
            // 0xd is 0x1 | 0x4 | 0x8. Example: only loading emits, giving flags 0x1; 0xd matches,
            // while 0xe and 0xc do not, so only the load-more bar is updated.
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData loadingViewModelLoading = null;
                if (viewModel != null) {
                    loadingViewModelLoading = viewModel.loading;
                }
                updateLiveDataRegistration(0, loadingViewModelLoading);
                // A missing LiveData or a null value unboxes to false, which hides the bar.
                boolean loadingGetValue = safeUnbox(loadingViewModelLoading != null ? (Boolean) loadingViewModelLoading.getValue() : null);
                if ((dirtyFlags & 0xdL) != 0) {
                    // 0x80 records loading and 0x40 not loading; 0x20 and 0x10 below do the same
                    // for initial loading.
                    dirtyFlags |= loadingGetValue ? 0x80L : 0x40L;
                }
                loadingViewModelLoadMoreVFGone = loadingGetValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData initialLoadingViewModelInitialLoading = null;
                if (viewModel != null) {
                    initialLoadingViewModelInitialLoading = viewModel.initialLoading;
                }
                // Slot 1 routes initialLoading changes to onFieldChange with local id 1, which
                // sets bit 0x2.
                updateLiveDataRegistration(1, initialLoadingViewModelInitialLoading);
                boolean initialLoadingGetValue = safeUnbox(initialLoadingViewModelInitialLoading != null ? (Boolean) initialLoadingViewModelInitialLoading.getValue() : null);
                if ((dirtyFlags & 0xeL) != 0) {
                    dirtyFlags |= initialLoadingGetValue ? 0x20L : 0x10L;
                }
                initialLoadingViewLoadingBarVFGone = initialLoadingGetValue ? View.VISIBLE : View.GONE;
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.loadingBar.setVisibility(initialLoadingViewLoadingBarVFGone);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.loadMoreBar.setVisibility(loadingViewModelLoadMoreVFGone);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Runs on a full refresh even with no view model, passing a null incrementer.
            ViewBindings.bindDecoration(this.recyclerView, pageIncrementerViewModel);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x8 matches all three masks, so the first pass sets both bars and the decoration.
            this.dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the registration slots used in executeBindings: 0 for loading, 1 for
        // initialLoading.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLoading((LiveData) object, fieldId);
            case 1:
                return onChangeViewModelInitialLoading((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(LiveData ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInitialLoading(LiveData ViewModelInitialLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (30 == variableId) {
            // A new view model sets 0x4, which matches all three masks and moves both LiveData
            // registrations to that model.
            this.viewModel = (ListViewModel) variable;
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(30);
            requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
