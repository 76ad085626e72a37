/*
 * Binds a list view model to four views: a loading spinner, a load-more spinner, a
 * swipe-to-refresh layout and the recycler list's decoration. The constructor maps the layout into
 * an eleven-slot array, hands the views to the parent and marks everything dirty. setVariable and
 * onFieldChange record each change as a bit in mDirtyFlags. executeBindings later takes and clears
 * those bits under the object lock and updates only the views whose inputs changed. It registers
 * the LiveData observers again on each pass, so a new view model moves them to its own data.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.fenmevik.karaoke.R;

public class MainFragmentBinding extends ConversationListBinding  {

    /**
     * Views with no binding expression get fixed positions 5 to 10 in the bindings array.
     * Positions 0 to 4 hold the root and the four views whose tags are cleared below.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(R.id.appBar, 5);
        sViewIds.put(R.id.toolbar, 6);
        sViewIds.put(R.id.toolbarLine, 7);
        sViewIds.put(R.id.container, 8);
        sViewIds.put(R.id.statusView, 9);
        sViewIds.put(R.id.fragment, 10);
    }
    /**
     * Starts with every bit set, and invalidateAll in the constructor replaces it at once. Bits:
     * 0x1 loading, 0x2 loadMore, 0x4 refreshing, 0x8 view model replaced, 0x10 full rebind.
     */
    public long mDirtyFlags = -1L;

    public MainFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree into an eleven-entry array, which the private
        // constructor casts to the parent's field types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewIds));
    }
    private MainFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (com.fenmevik.karaoke.ui.widgets.BackgroundMessageView) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (android.view.View) bindings[7]
            );
        ((androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]).setTag(null);
        // Clearing the tags on bound views finishes the lookup, and setRootTag then links the root
        // view to this binding.
        this.loadingProgress.setTag(null);
        this.loadMoreProgress.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // It overwrites the flags rather than ORing them, because 0x10 matches every mask
                // in executeBindings and so the next pass recomputes all views.
                mDirtyFlags = 0x10L;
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
        // Any other id returns false, so the caller learns the variable is not part of this
        // layout. A value of the wrong type under id 30 fails the cast.
        if (30 == variableId) {
            this.viewModel = (app.viewmodel.ListViewModel) variable;
            synchronized(this) {
                // 0x8 falls in the masks 0x18, 0x19, 0x1a and 0x1c, so a new view model rereads
                // all four values.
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0, 1 and 2 are the slots registered in executeBindings for loading, loadMore
        // and refreshing. Returning true makes ViewDataBinding schedule a rebind, and false
        // ignores the event.
        switch (localFieldId) {
            case 0 : {
                // viewModel.loading changed
                androidx.lifecycle.LiveData viewModelLoading = (androidx.lifecycle.LiveData) object;
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                break;
            }
            case 1 : {
                // viewModel.loadMore changed
                androidx.lifecycle.LiveData viewModelLoadMore = (androidx.lifecycle.LiveData) object;
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                break;
            }
            case 2 : {
                // viewModel.refreshing changed
                androidx.lifecycle.LiveData viewModelRefreshing = (androidx.lifecycle.LiveData) object;
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                break;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing the flags under the lock means a change that arrives
            // mid-bind sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData viewModelLoading = null;
        int viewModelLoadMoreVisibility = 0;
        androidx.lifecycle.LiveData viewModelLoadMore = null;
        app.viewmodel.ListViewModel viewModel = this.viewModel;
        boolean viewModelLoadMoreValue = false;
        app.viewmodel.PageIncrementer viewModelPageIncrementer = null;
        java.lang.Boolean viewModelRefreshingGet = null;
        androidx.lifecycle.LiveData viewModelRefreshing = null;
        int viewModelLoadingVisibility = 0;
        boolean viewModelLoadingValue = false;

        // 0x1f covers all five bits, and each inner mask picks which value to recompute. Example:
        // if only loadMore changed, dirtyFlags is 0x2, so only the 0x1a block runs and only
        // loadMoreProgress is updated.
        if ((dirtyFlags & 0x1fL) != 0) {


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
                    // Registering even a null LiveData drops the observer left on the previous
                    // model, so that model can no longer trigger rebinds. safeUnbox turns a
                    // missing model or an unset value into false, which makes the spinner GONE.
                    updateLiveDataRegistration(0, viewModelLoading);


                    // read viewModel.loading.get()
                    viewModelLoadingValue = safeUnbox((viewModelLoading != null) ? ((java.lang.Boolean) viewModelLoading.getValue()) : (null));
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelLoadingValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read viewModel.loading.get() ? VISIBLE : GONE
                    viewModelLoadingVisibility = (viewModelLoadingValue) ? (View.VISIBLE) : (View.GONE);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadMore
                        viewModelLoadMore = viewModel.loadMore;
                    }
                    updateLiveDataRegistration(1, viewModelLoadMore);


                    // read viewModel.loadMore.get()
                    viewModelLoadMoreValue = safeUnbox((viewModelLoadMore != null) ? ((java.lang.Boolean) viewModelLoadMore.getValue()) : (null));
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelLoadMoreValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // read viewModel.loadMore.get() ? VISIBLE : GONE
                    viewModelLoadMoreVisibility = (viewModelLoadMoreValue) ? (View.VISIBLE) : (View.GONE);
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.refreshing
                        viewModelRefreshing = viewModel.refreshing;
                    }
                    updateLiveDataRegistration(2, viewModelRefreshing);


                    // Unlike the two spinners, refreshing is passed on as a Boolean that may be
                    // null, and bindRefreshing decides what null means.
                    if (viewModelRefreshing != null) {
                        // read viewModel.refreshing.get()
                        viewModelRefreshingGet = (java.lang.Boolean) viewModelRefreshing.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.loadingProgress.setVisibility(viewModelLoadingVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.loadMoreProgress.setVisibility(viewModelLoadMoreVisibility);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Runs only when the view model is replaced or on a full rebind, because
            // pageIncrementer is a plain field with no observer.
            app.binding.view.ViewBindings.bindDecoration(this.recyclerView, viewModelPageIncrementer);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            app.binding.view.ViewBindings.bindRefreshing(this.refreshLayout, viewModelRefreshingGet);
        }
    }
}
