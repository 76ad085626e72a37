/*
 * Binds a ListViewModel to a list screen. Three LiveData values drive the paging bar, the loading
 * bar and the swipe-refresh state, and the model's decoration goes to the RecyclerView.
 * setVariable and onFieldChange only set bits in mDirtyFlags, with every change made under the
 * object's lock. executeBindings later re-reads just the inputs whose bits are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.fenmevik.karaoke.R;

import app.binding.view.ViewBindings;
import app.viewmodel.PageIncrementer;
import app.viewmodel.ListViewModel;

public class EditPlaylistBinding extends ScreenWithFabBinding  {

    /**
     * Maps view ids to fixed slots 5 to 12 of the mapBindings array. Slots 0 to 4 are the views
     * carrying binding tags in the layout, and the constructor clears those tags afterwards.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // bits 0-2: viewModel.canLoadMore, loading, refreshing; bit 3: viewModel; bit 4: rebind all
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.appBar, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.toolbarTitle, 7);
        sViewsWithIds.put(R.id.btnEdit, 8);
        sViewsWithIds.put(R.id.toolbarLine, 9);
        sViewsWithIds.put(R.id.container, 10);
        sViewsWithIds.put(R.id.btnAddImage, 11);
        sViewsWithIds.put(R.id.statusView, 12);
    }

    public EditPlaylistBinding(DataBindingComponent bindingComponent, View root) {
        // Thirteen slots cover indices 0 to 12, and each index must match the cast and position
        // that the private constructor passes to the parent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private EditPlaylistBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (com.google.android.material.appbar.AppBarLayout) bindings[5]
                , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[11]
                , (android.widget.TextView) bindings[8]
                , (android.widget.ProgressBar) bindings[1]
                , (android.widget.ProgressBar) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
                , (com.fenmevik.karaoke.ui.widgets.BackgroundMessageView) bindings[12]
                , (androidx.appcompat.widget.Toolbar) bindings[6]
                , (android.view.View) bindings[9]
                , (android.widget.TextView) bindings[7]
                );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        pagingBar.setTag(null);
        loadingBar.setTag(null);
        recyclerView.setTag(null);
        refreshLayout.setTag(null);
        // Tagging the root lets the framework find this binding from its root view, and
        // invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces any bits with the rebind-all bit 0x10, which every mask in
                // executeBindings includes, so all four views are refreshed on the next pass.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial -1 before invalidateAll has
            // run.
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Id 30 is the only variable this layout takes. A non-ListViewModel throws
        // ClassCastException, while null is stored and makes every view fall back to its default.
        if (30 == variableId) {
            viewModel = (ListViewModel) variable;
            synchronized(this) {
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
        // Each local field id is the slot passed to updateLiveDataRegistration: 0 is canLoadMore,
        // 1 is loading and 2 is refreshing. Example: a new loading value arrives as slot 1 and
        // sets 0x2, so the next pass matches only the 0x1a mask and updates just loadingBar.
        switch (localFieldId) {
            case 0 :
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                break;
            case 1 :
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                break;
            case 2 :
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing the mask under the lock means a change that arrives during this
            // pass sets fresh bits and is bound in a later pass, not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ListViewModel viewModel = this.viewModel;
        PageIncrementer viewModelDecoration = null;
        int viewModelCanLoadMoreVisibility = 0;
        int viewModelLoadingVisibility = 0;
        Boolean viewModelRefreshingValue = null;

        if ((dirtyFlags & 0x1fL) != 0L) {

            // decoration is a plain field that is not observed, so it is read only when the view
            // model itself was replaced (0x8) or on a full rebind (0x10).
            if ((dirtyFlags & 0x18L) != 0L && viewModel != null) {
                // read viewModel.decoration
                viewModelDecoration = viewModel.decoration;
            }

            if ((dirtyFlags & 0x19L) != 0L) {
                LiveData viewModelCanLoadMore = null;
                if (viewModel != null) {
                    // read viewModel.canLoadMore
                    viewModelCanLoadMore = viewModel.canLoadMore;
                }
                // Moves slot 0 from whatever LiveData it watched before to the current one, or to
                // none when the model is null, so later emissions reach onFieldChange.
                updateLiveDataRegistration(0, viewModelCanLoadMore);

                // A null model, a null LiveData and a null value all unbox to false, so the paging
                // bar is set to GONE.
                boolean viewModelCanLoadMoreValue = safeUnbox(
                        viewModelCanLoadMore != null ? (Boolean) viewModelCanLoadMore.getValue() : null);
                if (viewModelCanLoadMoreValue) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
                viewModelCanLoadMoreVisibility = viewModelCanLoadMoreValue ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x1aL) != 0L) {
                LiveData viewModelLoading = null;
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.loading;
                }
                updateLiveDataRegistration(1, viewModelLoading);

                boolean viewModelLoadingValue = safeUnbox(
                        viewModelLoading != null ? (Boolean) viewModelLoading.getValue() : null);
                if (viewModelLoadingValue) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
                viewModelLoadingVisibility = viewModelLoadingValue ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x1cL) != 0L) {
                LiveData viewModelRefreshing = null;
                if (viewModel != null) {
                    // read viewModel.refreshing
                    viewModelRefreshing = viewModel.refreshing;
                }
                updateLiveDataRegistration(2, viewModelRefreshing);

                // Unlike the other two values, refreshing is passed on as a Boolean that may be
                // null, so bindRefreshing receives null when there is no model or no value.
                if (viewModelRefreshing != null) {
                    viewModelRefreshingValue = (Boolean) viewModelRefreshing.getValue();
                }
            }
        }

        if ((dirtyFlags & 0x19L) != 0L) {
            pagingBar.setVisibility(viewModelCanLoadMoreVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            loadingBar.setVisibility(viewModelLoadingVisibility);
        }
        if ((dirtyFlags & 0x18L) != 0L) {
            ViewBindings.bindDecoration(recyclerView, viewModelDecoration);
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
            ViewBindings.bindRefreshing(refreshLayout, viewModelRefreshingValue);
        }
    }
}
