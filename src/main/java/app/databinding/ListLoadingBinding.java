/*
 * Binds a list container so its progress bar follows the view model's loadingState LiveData and
 * its recycler view gets a decoration from pageIncrementer. setVariable with id 30 sets bit 0x2,
 * invalidateAll sets 0x4, and a LiveData change reported through onFieldChange sets 0x1.
 * executeBindings re-registers the LiveData and updates visibility on any of the three bits. It
 * rebinds the decoration only for 0x2 or 0x4, because pageIncrementer is a plain field with no
 * change notification.
 */
package app.databinding;

import android.view.View;

import app.binding.view.ViewBindings;
import app.viewmodel.ListViewModel;
import app.viewmodel.PageIncrementer;

public class ListLoadingBinding extends ListBinding {

    public long mDirtyFlags = -1L;

    public ListLoadingBinding(@androidx.annotation.NonNull final androidx.databinding.DataBindingComponent bindingComponent,
                               @androidx.annotation.NonNull final View root) {
        // Three slots: 0 is the container, 1 is the recyclerView and 2 is the progressBar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ListLoadingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.ProgressBar) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        this.container.setTag(null);
        this.progressBar.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ListViewModel vmLoading = null;
        int androidxDatabindingViewDataBindingSafeUnboxVm = 0;
        Boolean vm = null;
        boolean vmLoading1 = false;
        PageIncrementer vmPageIncrementer = null;
        androidx.lifecycle.LiveData vmLoadingState = null;

        vmLoading = mviewModel;
        long dirtyFlags2 = dirtyFlags & 7;
        if (dirtyFlags2 != 0) {


            if (vmLoading != null) {
                // read vm.loadingState
                vmLoadingState = vmLoading.loadingState;
            }

            // Registers the current loadingState in local slot 0, so its later changes reach
            // onFieldChange with localFieldId 0. Passing null, when there is no view model, drops
            // any earlier registration.
            updateLiveDataRegistration(0, vmLoadingState);


            if (vmLoadingState != null) {
                // read vm.loadingState.getValue()
                vm = (Boolean) vmLoadingState.getValue();
            }


            // A null view model, a null LiveData and a null value all unbox to false.
            vmLoading1 = safeUnbox(vm);
            if ((dirtyFlags & 7L) != 0) {
                if(vmLoading1) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // true gives 0 (VISIBLE) and false gives 8 (GONE).
            androidxDatabindingViewDataBindingSafeUnboxVm = vmLoading1 ? 0 : 8;
        }
        // For example, a LiveData emission alone sets only 0x1, so this block and the decoration
        // call below are skipped.
        if ((dirtyFlags & 6) != 0) {


            // read vm.pageIncrementer
            vmPageIncrementer = vmLoading != null ? vmLoading.pageIncrementer : null;
        }

        if ((dirtyFlags & 7) != 0) {
            this.progressBar.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVm);
        }
            if ((dirtyFlags & 6) != 0) {      ViewBindings.bindDecoration(this.recyclerView, vmPageIncrementer);

        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        requestRebind();
    }
    private boolean onChangeVmLoadingState(androidx.lifecycle.LiveData ViewModelLoadingState, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and reports a change; other ids are ignored and return
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmLoadingState((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Id 30 takes a ListViewModel; any other id returns false and stores nothing.
        if (30 == variableId) {
            mviewModel = (ListViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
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
