/*
 * Drives a list screen from a ListViewModel. Two progress bars follow its loading and emptyState
 * LiveData, and the RecyclerView gets a decoration from its pageIncrementer. setVariable and the
 * two LiveData callbacks set bits in mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits under a lock and recomputes only the views whose input bits are set.
 * updateLiveDataRegistration observes each LiveData, and every later change comes back through
 * onFieldChange as local field 0 or 1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.view.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;
import app.viewmodel.ListViewModel;
import app.viewmodel.PageIncrementer;

public class SeatListBinding extends AbstractProgressListBinding  {

    /**
     * Only views with ids are listed here, in slots 4 to 7. Slots 1 to 3 hold the bound progress
     * bars and list, found by their layout tags, and slot 0 holds the root LinearLayout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appBar, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.container, 6);
        sViewsWithIds.put(R.id.statusView, 7);
    }
    // dirty flag
    public long mDirtyFlags = -1L;

    public SeatListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private SeatListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
        , (ProgressBar) bindings[1]
        , (ProgressBar) bindings[3]
        , (RecyclerView) bindings[2]
        , (BackgroundMessageView) bindings[7]
        , (Toolbar) bindings[5]
        );
        // views the base class does not keep are only type-checked
        AppBarLayout appBar = (AppBarLayout) bindings[4];
        ConstraintLayout container = (ConstraintLayout) bindings[6];
        ((LinearLayout) bindings[0]).setTag(null);
        // mapBindings found these views by their layout tags, and clearing the tags leaves the
        // bound views untagged.
        this.leftProgress.setTag(null);
        this.rightProgress.setTag(null);
        this.itemList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 stands for everything. It falls inside the 0xd, 0xe and 0xc masks, so
                // the first executeBindings recomputes all three views.
                mDirtyFlags = 8L;
        }
        super.requestRebind();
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (30 == variableId) {
            // Bit 0x4 marks a new view model and also falls inside all three masks, because a new
            // model brings new loading, emptyState and pageIncrementer sources.
            statusModel = (ListViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 4L;
            }
            // Tells observers of this binding that property 30 changed, then requests the rebind
            // that applies the new flag.
            notifyPropertyChanged(30);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the loading LiveData and 1 is the emptyState LiveData, matching the ids
        // that executeBindings passes to updateLiveDataRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeStatusModelLoading((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeStatusModelEmptyState((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStatusModelLoading(LiveData<Boolean> StatusModelLoading, int fieldId) {
        // LiveData changes arrive with field id 0 and set bit 0x1. Returning true tells the
        // framework that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusModelEmptyState(LiveData<Boolean> StatusModelEmptyState, int fieldId) {
        // Bit 0x2 is read only by the 0xe mask, so an emptyState change refreshes just
        // leftProgress.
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
        // Copying and then zeroing the flags inside the lock means bits set by changes during this
        // pass stay for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ListViewModel statusModel = this.statusModel;
        // This stays null unless a bit in 0xc is set and the model is non-null, and a null is
        // still passed to bindDecoration when 0xc is set.
        PageIncrementer statusModelPageIncrementer = null;
        int emptyStateVisibility = 0;
        int loadingVisibility;

        // 0xf covers the four input bits, and when none is set nothing is read and no view is
        // touched below.
        if ((dirtyFlags & 0xfL) != 0) {

                // read statusModel.pageIncrementer
                statusModelPageIncrementer = (dirtyFlags & 0xcL) != 0 && statusModel != null
                        ? statusModel.pageIncrementer : null;

                // Bits 0x1, 0x4 and 0x8 feed the loading bar. Example: a loading change alone
                // gives dirtyFlags 0x1. Then 0x1 & 0xd is nonzero, while 0x1 & 0xe and 0x1 & 0xc
                // are zero, so only rightProgress is updated.
                long loadingDirtyFlags = dirtyFlags & 0xdL;
                if (loadingDirtyFlags != 0) {
                        LiveData<Boolean> statusModelLoading = null;
                        Boolean statusModelLoadingGetValue = null;

                        // read statusModel.loading
                        if (statusModel != null) {
                            statusModelLoading = statusModel.loading;
                        }

                        // Observes the current loading LiveData under local field 0. With no model
                        // this passes null, and nothing stays observed in that slot.
                        updateLiveDataRegistration(0, statusModelLoading);

                        if (statusModelLoading != null) {
                            // read statusModel.loading.getValue()
                            statusModelLoadingGetValue = statusModelLoading.getValue();
                        }

                        // read safeUnbox(statusModel.loading.getValue())
                        boolean statusModelLoadingValue = ViewDataBinding.safeUnbox(statusModelLoadingGetValue);
                    // A null model, a null LiveData and a null value all unbox to false, so each
                    // of those cases hides rightProgress with View.GONE.
                    if (loadingDirtyFlags != 0) {
                        if (statusModelLoadingValue) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }

                        // read statusModel.loading.getValue() ? View.VISIBLE : View.GONE
                        loadingVisibility = statusModelLoadingValue ? View.VISIBLE : View.GONE;
                }
                else {
                        // This value is never applied, because rightProgress is only updated when
                        // a bit in 0xd is set.
                        loadingVisibility = 0;
                }

                // Bits 0x2, 0x4 and 0x8 feed the empty-state bar.
                long emptyStateDirtyFlags = dirtyFlags & 0xeL;
                if (emptyStateDirtyFlags != 0) {
                        LiveData<Boolean> statusModelEmptyState = null;
                        Boolean statusModelEmptyStateGetValue = null;

                        // read statusModel.emptyState
                        if (statusModel != null) {
                            statusModelEmptyState = statusModel.emptyState;
                        }

                        // Same as for loading, but emptyState is observed under local field 1, the
                        // slot that onFieldChange maps to onChangeStatusModelEmptyState.
                        updateLiveDataRegistration(1, statusModelEmptyState);

                        if (statusModelEmptyState != null) {
                            // read statusModel.emptyState.getValue()
                            statusModelEmptyStateGetValue = statusModelEmptyState.getValue();
                        }

                        // read safeUnbox(statusModel.emptyState.getValue())
                        boolean statusModelEmptyStateValue = ViewDataBinding.safeUnbox(statusModelEmptyStateGetValue);
                    if (emptyStateDirtyFlags != 0) {
                        if (statusModelEmptyStateValue) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }

                        // read statusModel.emptyState.getValue() ? View.VISIBLE : View.GONE
                        if (!statusModelEmptyStateValue) {
                            // emptyStateVisibility starts at 0, the value of View.VISIBLE. So only
                            // a true emptyState shows leftProgress, while false or null hides it.
                            emptyStateVisibility = View.GONE;
                        }
                }
        }
        else {
                // This is unused, because with no input bits set none of the view updates below
                // runs.
                loadingVisibility = 0;
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // leftProgress follows emptyState and rightProgress follows loading.
            this.leftProgress.setVisibility(emptyStateVisibility);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.rightProgress.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Runs when the model changed or everything was invalidated.
            ViewBindings.bindDecoration(this.itemList, statusModelPageIncrementer);
        }
    }
}
