/*
 * Binds a room list screen to a ListViewModel. Three LiveData flags drive the full-screen progress
 * bar, the load-more progress bar and the swipe refresh state, and the view model's
 * pageIncrementer is handed to the list. setVariable stores the view model, onFieldChange turns
 * LiveData changes into dirty bits, and executeBindings uses those bits to decide which values to
 * re-read and which views to update. LiveData changes reach onFieldChange only after
 * executeBindings has registered each LiveData under its local field id, so a rebind must run
 * after setVariable before any change is seen.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;

import app.binding.view.ViewBindings;
import app.viewmodel.ListViewModel;
import app.viewmodel.PageIncrementer;

@SuppressWarnings("all")
public class RoomListBinding extends ListScreenBinding5 {

    /**
     * Only views without bound expressions are mapped by id, starting at 5. Slots 1 to 4 are
     * filled by mapBindings from the binding tags of the views that executeBindings updates.
     */
    public static final SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.appBar, 5);
        viewIdToIndex.put(R.id.toolbar, 6);
        viewIdToIndex.put(R.id.toolbarTitle, 7);
        viewIdToIndex.put(R.id.btnTrash, 8);
        viewIdToIndex.put(R.id.toolbarLine, 9);
        viewIdToIndex.put(R.id.container, 10);
        viewIdToIndex.put(R.id.statusView, 11);
        viewIdToIndex.put(R.id.btnCreateRoom, 12);
    }

    // Dirty bits: 0x1 loading, 0x2 loadingMore, 0x4 refreshing, 0x8 viewModel, 0x10 everything.
    public long dirtyFlags = -1L;
    public RoomListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, viewIdToIndex));
    }

    /**
     * The root and the four tagged views have their tags cleared below once found. Any cast that
     * does not match the layout's view type fails with ClassCastException.
     */
    private RoomListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppBarLayout) bindings[5], (TextView) bindings[12], (ImageButton) bindings[8],
                (ProgressBar) bindings[3], (ProgressBar) bindings[4], (RecyclerView) bindings[2],
                (SwipeRefreshLayout) bindings[1], (BackgroundMessageView) bindings[11], (Toolbar) bindings[6],
                (View) bindings[9], (TextView) bindings[7]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.progressBar.setTag(null);
        this.loadMoreProgressBar.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x10 marks everything dirty, and every mask in executeBindings includes it, so a
                // full invalidation refreshes all four bound views.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 30 stores the view model and sets 0x8. A value of another type throws
        // ClassCastException before any state changes. A null value is stored, so on the next pass
        // both progress bars become GONE and null goes to the refresh and decoration adapters.
        if (30 == variableId) {
            this.mViewModel = (ListViewModel) variable;
            synchronized(this) {
                dirtyFlags |= 0x8L;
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
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0 is
        // loading, 1 is loadingMore and 2 is refreshing. Other slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelLoadingMore((androidx.lifecycle.LiveData) object, fieldId);
            case 2 :
                return onChangeViewModelRefreshing((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * LiveData changes arrive with fieldId 0, the only case that marks 0x1 and returns true to
     * request a rebind.
     */
    private boolean onChangeViewModelLoading(androidx.lifecycle.LiveData ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as for loading, but marks 0x2; among the view-update masks only 0x1a contains it.
     */
    private boolean onChangeViewModelLoadingMore(androidx.lifecycle.LiveData ViewModelLoadingMore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x4, which among the view-update masks reaches only the refresh layout through 0x1c.
     */
    private boolean onChangeViewModelRefreshing(androidx.lifecycle.LiveData ViewModelRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        int viewModelLoadingViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData viewModelLoading = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoading = false;
        int viewModelLoadingMoreViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingMore = false;
        java.lang.Boolean viewModelRefreshingValue = null;
        androidx.lifecycle.LiveData viewModelLoadingMore = null;
        ListViewModel viewModel = null;
        PageIncrementer viewModelPageIncrementer = null;
        androidx.lifecycle.LiveData viewModelRefreshing = null;
        // Flags are copied and cleared under the lock, so a change arriving during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        viewModel = mViewModel;


        // Example: after the loading LiveData emits true, the copy is 0x1. Since 0x1 & 0x19 is
        // nonzero, loading is re-read and the progress bar becomes VISIBLE, while 0x1 & 0x1a, 0x18
        // and 0x1c are all 0, so the other views are left alone.
        if ((dirtyFlags & 0x1fL) != 0) {

                // 0x18 means the view model or everything changed. pageIncrementer is a plain
                // field, not LiveData, so only a new view model or a full invalidation re-reads
                // it.
                if ((dirtyFlags & 0x18L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.pageIncrementer
                            viewModelPageIncrementer = viewModel.pageIncrementer;
                        }
                }
                if ((dirtyFlags & 0x19L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.loading
                            viewModelLoading = viewModel.loading;
                        }
                        // Registering under slot 0 replaces any LiveData watched there before;
                        // passing null when there is no view model drops the observation.
                        updateLiveDataRegistration(0, viewModelLoading);


                        // safeUnbox turns a missing LiveData or a null value into false, so the
                        // progress bar stays GONE until loading holds true.
                        androidxDatabindingViewDataBindingSafeUnboxViewModelLoading = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoading != null ? (java.lang.Boolean) viewModelLoading.getValue() : null);
                    if((dirtyFlags & 0x19L) != 0) {
                        // Bits 0x40 and 0x20 record which branch was taken, in the local copy
                        // only.
                        if(androidxDatabindingViewDataBindingSafeUnboxViewModelLoading) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }


                        viewModelLoadingViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.loadingMore
                            viewModelLoadingMore = viewModel.loadingMore;
                        }
                        updateLiveDataRegistration(1, viewModelLoadingMore);


                        androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingMore = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingMore != null ? (java.lang.Boolean) viewModelLoadingMore.getValue() : null);
                    if((dirtyFlags & 0x1aL) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingMore) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                        viewModelLoadingMoreViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingMore) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.refreshing
                            viewModelRefreshing = viewModel.refreshing;
                        }
                        updateLiveDataRegistration(2, viewModelRefreshing);


                        // Unlike the two flags above, the refreshing value is passed on as a
                        // Boolean without safeUnbox, so bindRefreshing receives null when there is
                        // no view model or no value.
                        if (viewModelRefreshing != null) {
                            viewModelRefreshingValue = (java.lang.Boolean) viewModelRefreshing.getValue();
                        }
                }
        }
        // View updates use the same masks as the reads above, so a view is touched only when its
        // value was just recomputed.
        if ((dirtyFlags & 0x19L) != 0) {

            this.progressBar.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.loadMoreProgressBar.setVisibility(viewModelLoadingMoreViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            ViewBindings.bindDecoration(this.recyclerView, viewModelPageIncrementer);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            ViewBindings.bindRefreshing(this.refreshLayout, viewModelRefreshingValue);
        }
    }
}
