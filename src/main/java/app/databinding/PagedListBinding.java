/*
 * Binds a paged list screen to a ListViewModel, whose isLoading and isEmpty LiveData and page
 * incrementer drive two progress bars and a recycler view. setVariable stores the model, marks bit
 * 0x4 and requests a rebind. LiveData changes arrive through onFieldChange and mark 0x1 or 0x2.
 * executeBindings snapshots and clears the flags under the lock, re-registers observers for
 * whatever is dirty, derives the visibilities and writes only the views whose inputs changed. The
 * status view is found by id and passed to the parent but gets no binding here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;

import app.binding.view.ViewBindings;
import app.viewmodel.ListViewModel;
import app.viewmodel.PageIncrementer;

public class PagedListBinding extends ListScreenBinding4  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only statusView is found by id; slots 0 to 3 are the root, the two progress bars and the
        // recycler view, whose tags the constructor clears.
        sViewsWithIds.put(R.id.statusView, 4);
    }
    // 0x1: viewModel.isLoading, 0x2: viewModel.isEmpty, 0x4: viewModel, 0x8: invalidate all
    public long mDirtyFlags = 0xffffffffffffffffL;

    public PagedListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private PagedListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ConstraintLayout) bindings[0]
            , (ProgressBar) bindings[1]
            , (ProgressBar) bindings[3]
            , (RecyclerView) bindings[2]
            , (BackgroundMessageView) bindings[4]
            );
        this.root.setTag(null);
        this.progressPrimary.setTag(null);
        this.progressSecondary.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 30 stores the model in mListAdapter; bit 0x4 makes every view write below recompute,
        // since each mask (0xe, 0xd, 0xc) includes it.
        if (30 == variableId) {
            this.mListAdapter = (ListViewModel) variable;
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
                // Local field 0 is the isLoading LiveData and field 1 is isEmpty; these ids must
                // match the updateLiveDataRegistration calls in executeBindings.
                return onChangeViewModelIsLoading((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelIsEmpty((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.lifecycle.LiveData ViewModelIsLoading, int fieldId) {
        // fieldId 0 means the LiveData value changed; any other id returns false and schedules
        // nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEmpty(androidx.lifecycle.LiveData ViewModelIsEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are copied and cleared in one locked step, so a change arriving during the
            // pass sets a fresh flag and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ListViewModel viewModel = mListAdapter;
        PageIncrementer pageIncrementer = null;
        int emptyVisibility = View.VISIBLE;
        int loadingVisibility;

        if ((dirtyFlags & 0xfL) != 0L) {
            // 0xc is the model and invalidate-all bits; when only isLoading or isEmpty changed,
            // the incrementer stays null, but the recycler view is then not rebound either.
            pageIncrementer = (dirtyFlags & 0xcL) != 0L && viewModel != null ? viewModel.pageIncrementer : null;

            // 0xd covers the isLoading, model and invalidate-all bits. Example: after setVariable
            // the flags are 0x4, so 0x4 & 0xd is nonzero and isLoading is read again.
            long loadingDirty = dirtyFlags & 0xdL;
            if (loadingDirty != 0L) {
                androidx.lifecycle.LiveData isLoading = viewModel != null ? viewModel.isLoading : null;
                // When the model is null, this registers null and drops the observer on the
                // previous model's LiveData.
                updateLiveDataRegistration(0, isLoading);
                // A null LiveData or null value unboxes to false, which makes the secondary
                // progress bar GONE.
                boolean loading = ViewDataBinding.safeUnbox(isLoading != null ? (Boolean) isLoading.getValue() : null);
                if (loadingDirty != 0L) {
                    // Bits 0x80 and 0x40 record which branch was taken; no view write below tests
                    // them.
                    dirtyFlags |= loading ? 0x80L : 0x40L;
                }
                loadingVisibility = loading ? View.VISIBLE : View.GONE;
            } else {
                loadingVisibility = View.VISIBLE;
            }

            // 0xe covers the isEmpty, model and invalidate-all bits; emptyVisibility stays VISIBLE
            // only when isEmpty is true, so an isEmpty of false gives GONE.
            long emptyDirty = dirtyFlags & 0xeL;
            if (emptyDirty != 0L) {
                androidx.lifecycle.LiveData isEmpty = viewModel != null ? viewModel.isEmpty : null;
                updateLiveDataRegistration(1, isEmpty);
                boolean empty = ViewDataBinding.safeUnbox(isEmpty != null ? (Boolean) isEmpty.getValue() : null);
                if (emptyDirty != 0L) {
                    dirtyFlags |= empty ? 0x20L : 0x10L;
                }
                if (!empty) {
                    emptyVisibility = View.GONE;
                }
            }
        } else {
            loadingVisibility = View.VISIBLE;
        }
        if ((dirtyFlags & 0xeL) != 0L) {
            // progressPrimary follows isEmpty: visible while the list is empty and gone otherwise.
            this.progressPrimary.setVisibility(emptyVisibility);
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            this.progressSecondary.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0xcL) != 0L) {
            // pageIncrementer is null here when no model is set.
            ViewBindings.bindDecoration(this.recyclerView, pageIncrementer);
        }
    }
}
