/*
 * Shows a list's loading state by binding a ListViewModel to two progress bars and a RecyclerView.
 * setVariable stores the view model and sets a dirty bit, and LiveData change callbacks set other
 * bits. executeBindings reads the flags under the lock, clears them, and updates only the views
 * whose inputs changed. LiveData slot 0 is viewModel.loading and slot 1 is viewModel.emptyState,
 * and each is re-registered whenever it is reread, so the binding follows the current view model.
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

public class ListStatusBinding2 extends LoadingListBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Only the status view is found by id; slots 0 to 3 are the container, the two progress
        // bars and the list, whose tags the constructor clears.
        viewIdMap.put(R.id.statusView, 4);
    }

    /**
     * Bits: 0x1 means loading changed, 0x2 emptyState changed, 0x4 view model set and 0x8 full
     * invalidate. The initial -1 is replaced by 0x8 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;

    public ListStatusBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, null, viewIdMap));
    }

    private ListStatusBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ConstraintLayout) bindings[0]
              ,(ProgressBar) bindings[1]
              ,(ProgressBar) bindings[3]
              ,(RecyclerView) bindings[2]
              ,(BackgroundMessageView) bindings[4]);
        this.container.setTag(null);
        this.loadingBar.setTag(null);
        this.pagingBar.setTag(null);
        this.listView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ListViewModel viewModel = this.viewModel;
        PageIncrementer viewModelPageIncrementer = null;
        int progressTopVisibility = 0;
        int progressBottomVisibility = 0;

        // The masks pick the inputs: 0xc (view model set or invalidate) rereads pageIncrementer,
        // 0xd adds the loading change and 0xe adds the emptyState change. For example, if only
        // loading changed the flags are 0x1, so just the paging bar is updated.
        if ((dirtyFlags & 0xfL) != 0L) {
            if ((dirtyFlags & 0xcL) != 0L && viewModel != null) {
                // read viewModel.pageIncrementer
                viewModelPageIncrementer = viewModel.pageIncrementer;
            }

            if ((dirtyFlags & 0xdL) != 0L) {
                LiveData<?> viewModelLoading = null;
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.loading;
                }
                // Registering slot 0 makes a change to this LiveData call onFieldChange(0, ...); a
                // null view model passes null, which drops the old registration.
                updateLiveDataRegistration(0, viewModelLoading);

                Boolean viewModelLoadingGetValue = null;
                if (viewModelLoading != null) {
                    // read viewModel.loading.getValue()
                    viewModelLoadingGetValue = (Boolean) viewModelLoading.getValue();
                }

                // A null view model, a null LiveData or a null value all unbox to false, so the
                // bar is hidden.
                boolean safeUnboxViewModelLoading = ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
                if ((dirtyFlags & 0xdL) != 0L) {
                    if (safeUnboxViewModelLoading) {
                        // These branch bits mark only the local copy, so they do not outlive this
                        // call.
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                    }
                }

                progressBottomVisibility = safeUnboxViewModelLoading ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xeL) != 0L) {
                LiveData<?> viewModelEmptyState = null;
                if (viewModel != null) {
                    // read viewModel.emptyState
                    viewModelEmptyState = viewModel.emptyState;
                }
                updateLiveDataRegistration(1, viewModelEmptyState);

                Boolean viewModelEmptyStateGetValue = null;
                if (viewModelEmptyState != null) {
                    // read viewModel.emptyState.getValue()
                    viewModelEmptyStateGetValue = (Boolean) viewModelEmptyState.getValue();
                }

                boolean safeUnboxViewModelEmptyState = ViewDataBinding.safeUnbox(viewModelEmptyStateGetValue);
                if ((dirtyFlags & 0xeL) != 0L) {
                    if (safeUnboxViewModelEmptyState) {
                        dirtyFlags |= 0x20L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                    }
                }

                progressTopVisibility = safeUnboxViewModelEmptyState ? View.VISIBLE : View.GONE;
            }
        }
        if ((dirtyFlags & 0xeL) != 0L) {
            // The emptyState value drives loadingBar and the loading value drives pagingBar.
            this.loadingBar.setVisibility(progressTopVisibility);
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            this.pagingBar.setVisibility(progressBottomVisibility);
        }
        if ((dirtyFlags & 0xcL) != 0L) {
            // Passes the page incrementer to bindDecoration for the list, or null when the view
            // model is null.
            ViewBindings.bindDecoration(this.listView, viewModelPageIncrementer);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean handled = true;

        // Id 30 is the only variable handled; the value is cast to ListViewModel, so another type
        // fails with ClassCastException.
        if (30 == variableId) {
            this.viewModel = (ListViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            // Notifies property 30 and schedules a rebind, so executeBindings picks up the new
            // view model.
            notifyPropertyChanged(30);
            requestRebind();
        }
        else {
            handled = false;
        }
        return handled;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((LiveData<?>) object, fieldId);
            case 1 :
                return onChangeViewModelEmptyState((LiveData<?>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(LiveData<?> viewModelLoading, int fieldId) {
        // Only field id 0, the LiveData value itself, counts as a change.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmptyState(LiveData<?> viewModelEmptyState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

}
