/*
 * Keeps a list screen's two progress bars and its RecyclerView decoration in step with a
 * ListViewModel. setVariable stores the view model, LiveData changes reported through
 * onFieldChange set dirty bits, and executeBindings reads those bits to refresh only the affected
 * views. The loading and paging LiveData are registered again on each pass that touches them, so
 * observers follow whichever instances the current view model holds.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.PageIncrementer;
import app.playlist.ui.PlaylistViewModel;

import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;

import app.binding.view.ViewBindings;

public class RecyclerStatusBinding2 extends BackgroundListBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the status view is found by id; slots 0 to 3 (root, both progress bars,
        // RecyclerView) are located through their binding tags.
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.statusView, 4);
    }
    /**
     * Bit 0x1 marks a loading change, 0x2 a paging change, 0x4 a new view model and 0x8 a full
     * rebind; starting with all bits set keeps hasPendingBindings true until the first pass.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public RecyclerStatusBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private RecyclerStatusBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (ProgressBar) bindings[1],
            (ProgressBar) bindings[3], (RecyclerView) bindings[2], (BackgroundMessageView) bindings[4]);
        this.rootLayout.setTag(null);
        this.loadingProgress.setTag(null);
        this.pagingProgress.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // A full rebind sets only 0x8, which every mask in executeBindings includes, so
                // all three views are refreshed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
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
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 30 is accepted; any other id leaves state untouched and returns false.
        if (30 == variableId) {
            this.viewModel = (app.viewmodel.ListViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(30);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelPaging((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.LiveData ViewModelLoading, int fieldId) {
        // Only a change to the LiveData value itself, field 0, marks the loading bit.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeViewModelPaging(androidx.lifecycle.LiveData ViewModelPaging, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and clearing the flags under the lock means any change arriving during the
            // pass sets fresh bits and schedules another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.viewmodel.ListViewModel viewModel = this.viewModel;
        PageIncrementer viewModelCurrentItem = null;
        int viewModelPagingInt0Int8 = 0;
        int viewModelLoadingInt0Int8;
        if ((dirtyFlags & 0xfL) != 0) {
            viewModelCurrentItem = (dirtyFlags & 0xcL) != 0 && viewModel != null ? viewModel.currentItem : null;
            // 0xd combines the loading, view-model and full-rebind bits; for example flags 0x1
            // pass here but fail the 0xc test, so only loadingProgress is touched.
            long loadingFlags = dirtyFlags & 0xdL;
            if (loadingFlags != 0) {
                androidx.lifecycle.LiveData viewModelLoading = null;
                if (viewModel != null) {
                    viewModelLoading = viewModel.loading;
                }
                // Registering again under local id 0 moves the observer to the current LiveData,
                // or drops it when the view model or its field is null.
                updateLiveDataRegistration(0, viewModelLoading);

                // A null LiveData or a null value unboxes to false, so the progress bar is hidden.
                boolean viewModelLoadingBooleanValue = safeUnbox(viewModelLoading != null ? (Boolean) viewModelLoading.getValue() : null);
                if (loadingFlags != 0) {
                    if(viewModelLoadingBooleanValue) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if (!viewModelLoadingBooleanValue) {
                    // 8 and 0 are View.GONE and View.VISIBLE: loading true shows the bar, false
                    // hides it.
                    viewModelLoadingInt0Int8 = 8;
                } else {
                    viewModelLoadingInt0Int8 = 0;
                }
            } else {
                viewModelLoadingInt0Int8 = 0;
            }
            long pagingFlags = dirtyFlags & 0xeL;
            if (pagingFlags != 0) {
                androidx.lifecycle.LiveData viewModelPaging = null;
                if (viewModel != null) {
                    viewModelPaging = viewModel.paging;
                }
                updateLiveDataRegistration(1, viewModelPaging);

                boolean viewModelPagingBooleanValue = safeUnbox(viewModelPaging != null ? (Boolean) viewModelPaging.getValue() : null);
                if (pagingFlags != 0) {
                    if(viewModelPagingBooleanValue) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // viewModelPagingInt0Int8 starts at 0, so only a false or missing paging value
                // hides pagingProgress.
                if (!viewModelPagingBooleanValue) {
                    viewModelPagingInt0Int8 = 8;
                }
            }
        } else {
            viewModelLoadingInt0Int8 = 0;
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.pagingProgress.setVisibility(viewModelPagingInt0Int8);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.loadingProgress.setVisibility(viewModelLoadingInt0Int8);
        }
        // The decoration is rebound only when the view model was set or a full rebind was
        // requested, since currentItem is not registered for change notifications here.
        if ((dirtyFlags & 0xcL) != 0) {
            ViewBindings.bindDecoration(this.recyclerView, viewModelCurrentItem);
        }
    }
}
