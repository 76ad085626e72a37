/*
 * Binds a ListViewModel to a pull-to-refresh list: showLoading shows or hides progressBar, isEmpty
 * shows or hides secondaryProgressBar, refreshing drives the SwipeRefreshLayout, and
 * pageIncrementer is attached to the RecyclerView. setVariable (id 30) sets bit 0x8 and
 * invalidateAll sets 0x10. The three LiveData fields are observed in registration slots 0 to 2,
 * whose changes arrive in onFieldChange as bits 0x1, 0x2 and 0x4. executeBindings reads and clears
 * the bits, then applies each value only when its own bit, the view-model bit or the full bit is
 * set.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.view.ViewBindings;
import app.viewmodel.ListViewModel;
import app.viewmodel.PageIncrementer;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;

public class SwipeRefreshListBinding extends SwipeListBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 5 to 9 are found by id alone; the bound views take slots 0 to 4.
        sViewsWithIds.put(R.id.appBar, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.toolbarLine, 7);
        sViewsWithIds.put(R.id.container, 8);
        sViewsWithIds.put(R.id.statusView, 9);
    }
    // dirty flag
    public long mDirtyFlags = -1L;

    /**
     * The app bar (slot 5) and the status view (slot 9) under the names the conversation list
     * screen reads.
     */
    public final View conversationContainerBar;
    public final BackgroundMessageView statusView;

    public SwipeRefreshListBinding(DataBindingComponent bindingComponent, View root) {
        // The array size of 10 covers slots 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private SwipeRefreshListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
        (LinearLayout) bindings[0],
        (ProgressBar) bindings[3],
        (ProgressBar) bindings[4],
        (RecyclerView) bindings[2],
        (SwipeRefreshLayout) bindings[1],
        (BackgroundMessageView) bindings[9],
        (Toolbar) bindings[6],
        (View) bindings[7]
        );
        this.conversationContainerBar = (View) bindings[5];
        // The same slot 9 view is also passed to the superclass, so both fields point to one
        // BackgroundMessageView.
        this.statusView = (BackgroundMessageView) bindings[9];
        this.containerLayout.setTag(null);
        this.progressBar.setTag(null);
        this.secondaryProgressBar.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 0x10 is the full rebind bit, included in every mask in executeBindings.
            mDirtyFlags = 0x10L;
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
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 showLoading, 1 isEmpty,
        // 2 refreshing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowLoading((LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelIsEmpty((LiveData) object, fieldId);
            case 2 :
                return onChangeViewModelRefreshing((LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelShowLoading(LiveData viewModelShowLoading, int fieldId) {
        // Field id 0 means the LiveData emitted a new value; only that marks the binding dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsEmpty(LiveData viewModelIsEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelRefreshing(LiveData viewModelRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Replacing the view model sets 0x8, which makes the next pass reread every field and move
        // all three registrations to the new LiveData objects.
        if (30 == variableId) {
            this.viewModel = (ListViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x8L;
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
        Boolean viewModelShowLoadingGetValue = null;
        boolean viewModelShowLoadingSafeUnbox = false;
        int viewModelShowLoadingViewVISIBLEViewGONE = 0;
        Boolean viewModelIsEmptyGetValue = null;
        boolean viewModelIsEmptySafeUnbox = false;
        int viewModelIsEmptyViewVISIBLEViewGONE = 0;
        LiveData viewModelShowLoading = null;
        LiveData viewModelIsEmpty = null;
        LiveData viewModelRefreshing = null;
        Boolean viewModelRefreshingGetValue = null;

        // Mask 0x1f covers every input bit, so the block is skipped only when nothing changed.
        if ((dirtyFlags & 0x1fL) != 0) {


            // pageIncrementer is a plain field with no observer, so only a new view model (0x8) or
            // a full rebind (0x10) rereads it.
            if (((dirtyFlags & 0x18L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.pageIncrementer
                        pageIncrementDecoration = viewModel.pageIncrementer;
                    }
            }
            if (((dirtyFlags & 0x19L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.showLoading
                        viewModelShowLoading = viewModel.showLoading;
                    }
                    // Points registration slot 0 at the current LiveData, or at nothing when it is
                    // null, so a previous view model's LiveData no longer triggers onFieldChange.
                    updateLiveDataRegistration(0, viewModelShowLoading);


                    if (viewModelShowLoading != null) {
                        // read viewModel.showLoading.getValue()
                        viewModelShowLoadingGetValue = (Boolean) viewModelShowLoading.getValue();
                    }
                    // safeUnbox turns null into false, so a missing view model or an unset
                    // LiveData hides the bar.
                    viewModelShowLoadingSafeUnbox = ViewDataBinding.safeUnbox(viewModelShowLoadingGetValue);
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelShowLoadingSafeUnbox) {
                            // Records the branch taken only in the local copy; mDirtyFlags stays
                            // zero.
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    viewModelShowLoadingViewVISIBLEViewGONE = viewModelShowLoadingSafeUnbox ? View.VISIBLE : View.GONE;
            }
            if (((dirtyFlags & 0x1aL) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.isEmpty
                        viewModelIsEmpty = viewModel.isEmpty;
                    }
                    updateLiveDataRegistration(1, viewModelIsEmpty);


                    if (viewModelIsEmpty != null) {
                        // read viewModel.isEmpty.getValue()
                        viewModelIsEmptyGetValue = (Boolean) viewModelIsEmpty.getValue();
                    }
                    viewModelIsEmptySafeUnbox = ViewDataBinding.safeUnbox(viewModelIsEmptyGetValue);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelIsEmptySafeUnbox) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // Example: isEmpty true with showLoading false leaves progressBar GONE and
                    // makes secondaryProgressBar VISIBLE.
                    viewModelIsEmptyViewVISIBLEViewGONE = viewModelIsEmptySafeUnbox ? View.VISIBLE : View.GONE;
            }
            if (((dirtyFlags & 0x1cL) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.refreshing
                        viewModelRefreshing = viewModel.refreshing;
                    }
                    updateLiveDataRegistration(2, viewModelRefreshing);


                    // The refreshing value is not unboxed here; bindRefreshing receives the
                    // Boolean as is, which can be null.
                    if (viewModelRefreshing != null) {
                        // read viewModel.refreshing.getValue()
                        viewModelRefreshingGetValue = (Boolean) viewModelRefreshing.getValue();
                    }
            }
        }
        // Each view is updated only when one of its own inputs changed, so a change to refreshing
        // alone leaves both progress bars untouched.
        if ((dirtyFlags & 0x19L) != 0) {

            this.progressBar.setVisibility(viewModelShowLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.secondaryProgressBar.setVisibility(viewModelIsEmptyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Runs after a new view model or a full rebind, which hands the RecyclerView the
            // current pageIncrementer (null when there is no view model).
            ViewBindings.bindDecoration(this.recyclerView, pageIncrementDecoration);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            ViewBindings.bindRefreshing(this.refreshLayout, viewModelRefreshingGetValue);
        }
    }
}
