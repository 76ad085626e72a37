/*
 * Binds a ListViewModel to a list screen without pull-to-refresh: showLoading and isEmpty set the
 * visibility of progressBar and secondaryProgressBar, and pageIncrementer is attached to the
 * RecyclerView. The flag bits are 0x1 for isEmpty (registration slot 0), 0x2 for showLoading (slot
 * 1), 0x4 for a new view model and 0x8 for a full rebind. These registration slots are the reverse
 * of the swipe-refresh list binding's slots. executeBindings reads and clears the flags, then
 * recomputes each value only under its own mask.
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

import app.binding.view.ViewBindings;
import app.viewmodel.ListViewModel;
import app.viewmodel.PageIncrementer;
import com.google.android.material.appbar.AppBarLayout;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;

public class ToolbarListBinding3 extends AppBarListBinding2 {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 4 to 8 are found by id; slot 4, the app bar, is also passed to the superclass as
        // an AppBarLayout.
        sViewsWithIds.put(R.id.appBar, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.toolbarLine, 6);
        sViewsWithIds.put(R.id.container, 7);
        sViewsWithIds.put(R.id.statusView, 8);
    }
    // dirty flag
    public long mDirtyFlags = -1L;

    public ToolbarListBinding3(DataBindingComponent bindingComponent, View root) {
        // The array size of 9 covers slots 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ToolbarListBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
        (AppBarLayout) bindings[4],
        (ProgressBar) bindings[3],
        (ProgressBar) bindings[2],
        (RecyclerView) bindings[1],
        (BackgroundMessageView) bindings[8],
        (Toolbar) bindings[5],
        (View) bindings[6]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        this.progressBar.setTag(null);
        this.secondaryProgressBar.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 0x8 is the full rebind bit, included in every mask in executeBindings.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the registration slot: 0 is isEmpty and 1 is showLoading.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsEmpty((LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelShowLoading((LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIsEmpty(LiveData viewModelIsEmpty, int fieldId) {
        // Only a new LiveData value (field id 0) marks the binding dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelShowLoading(LiveData viewModelShowLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // A new view model sets 0x4, which makes the next pass reread pageIncrementer and move
        // both LiveData registrations.
        if (30 == variableId) {
            this.viewModel = (ListViewModel) variable;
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
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ListViewModel viewModel = this.viewModel;
        PageIncrementer pageIncrementDecoration = null;
        Boolean viewModelIsEmptyGetValue = null;
        boolean viewModelIsEmptyGetValueViewBooleanToBoolean = false;
        int viewModelIsEmptyViewVISIBLEViewGONE = 0;
        Boolean viewModelShowLoadingGetValue = null;
        LiveData viewModelIsEmpty = null;
        LiveData viewModelShowLoading = null;
        boolean viewModelShowLoadingGetValueViewBooleanToBoolean = false;
        int viewModelShowLoadingViewVISIBLEViewGONE = 0;

        // Mask 0xf covers all four input bits.
        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xc: pageIncrementer is reread only for a new view model or a full rebind,
            // because nothing observes it.
            if (((dirtyFlags & 0xcL) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.pageIncrementer
                        pageIncrementDecoration = viewModel.pageIncrementer;
                    }
            }
            // Mask 0xd: isEmpty's own bit 0x1, a new view model, or a full rebind.
            if (((dirtyFlags & 0xdL) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.isEmpty
                        viewModelIsEmpty = viewModel.isEmpty;
                    }
                    // Points slot 0 at the current isEmpty LiveData, or clears it when that is
                    // null.
                    updateLiveDataRegistration(0, viewModelIsEmpty);


                    if (viewModelIsEmpty != null) {
                        // read viewModel.isEmpty.getValue()
                        viewModelIsEmptyGetValue = (Boolean) viewModelIsEmpty.getValue();
                    }
                    // A null LiveData or a null value unboxes to false, which hides
                    // secondaryProgressBar.
                    viewModelIsEmptyGetValueViewBooleanToBoolean = ViewDataBinding.safeUnbox(viewModelIsEmptyGetValue);
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelIsEmptyGetValueViewBooleanToBoolean) {
                            // Branch bits 0x80 and 0x40 go only into the local copy, not into
                            // mDirtyFlags.
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    viewModelIsEmptyViewVISIBLEViewGONE = viewModelIsEmptyGetValueViewBooleanToBoolean ? View.VISIBLE : View.GONE;
            }
            // Mask 0xe: showLoading's own bit 0x2, a new view model, or a full rebind.
            if (((dirtyFlags & 0xeL) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.showLoading
                        viewModelShowLoading = viewModel.showLoading;
                    }
                    // Points slot 1 at the current showLoading LiveData, or clears it when that is
                    // null.
                    updateLiveDataRegistration(1, viewModelShowLoading);


                    if (viewModelShowLoading != null) {
                        // read viewModel.showLoading.getValue()
                        viewModelShowLoadingGetValue = (Boolean) viewModelShowLoading.getValue();
                    }
                    viewModelShowLoadingGetValueViewBooleanToBoolean = ViewDataBinding.safeUnbox(viewModelShowLoadingGetValue);
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelShowLoadingGetValueViewBooleanToBoolean) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    viewModelShowLoadingViewVISIBLEViewGONE = viewModelShowLoadingGetValueViewBooleanToBoolean ? View.VISIBLE : View.GONE;
            }
        }
        // Example: a showLoading change alone (0x2) updates progressBar here but skips
        // secondaryProgressBar and the decoration, whose masks do not include 0x2.
        if ((dirtyFlags & 0xeL) != 0) {

            this.progressBar.setVisibility(viewModelShowLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.secondaryProgressBar.setVisibility(viewModelIsEmptyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The RecyclerView receives the current pageIncrementer, which is null when no view
            // model is set.
            ViewBindings.bindDecoration(this.recyclerView, pageIncrementDecoration);
        }
    }
}
