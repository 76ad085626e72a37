/*
 * Keeps the loading spinners and the user list's decoration of a new-conversation screen in step
 * with a ListViewModel. The constructor maps the inflated views into a 20-slot array, hands them
 * to BaseAppBarBinding and calls invalidateAll. Setting the view model through setVariable, or a
 * change in its loading or empty LiveData through onFieldChange, sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears those bits and refreshes only the views
 * whose bits are set. After construction, mDirtyFlags is touched only under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import app.binding.view.ViewBindings;
import app.viewmodel.ListViewModel;
import app.viewmodel.PageIncrementer;

import com.google.android.material.appbar.AppBarLayout;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CreateGroupBinding extends BaseAppBarBinding {

    /**
     * Maps layout ids to slots in the bindings array for views that carry an id but no binding
     * tag. Slots 0 to 3 are absent here because mapBindings fills them from the views' binding
     * tags.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Bit 0x1 marks a change in viewModel.loading, 0x2 a change in viewModel.empty, 0x4 a new view
     * model and 0x8 a full invalidation. The field starts at -1 (all bits set), so the binding
     * counts as pending until the constructor's invalidateAll replaces it with 0x8.
     */
    public long mDirtyFlags = -1;

    /**
     * The new-conversation screen's views under their layout ids. recyclerUsers (also listView) is
     * the strip of picked users; the user list itself is secondaryRecyclerView (slot 1).
     */
    public final RelativeLayout editTextSearchLayout;
    public final EditText editTextSearch;
    public final ImageButton btnClear;
    public final EditText editTextGroupName;
    public final RelativeLayout layoutSearch;
    public final TextView btnSearch;
    public final CardView layoutCreateGroup;
    public final RelativeLayout btnCreateGroup;
    public final RecyclerView recyclerUsers;
    public final RecyclerView listView;
    public final BackgroundMessageView statusView;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.editTextSearchLayout, 6);
        sViewsWithIds.put(R.id.editTextSearch, 7);
        sViewsWithIds.put(R.id.btnClear, 8);
        sViewsWithIds.put(R.id.toolbarLine, 9);
        sViewsWithIds.put(R.id.editTextGroupName, 10);
        sViewsWithIds.put(R.id.layoutSearch, 11);
        sViewsWithIds.put(R.id.iconSearch, 12);
        sViewsWithIds.put(R.id.btnSearch, 13);
        sViewsWithIds.put(R.id.layoutCreateGroup, 14);
        sViewsWithIds.put(R.id.btnCreateGroup, 15);
        sViewsWithIds.put(R.id.thumbnail, 16);
        sViewsWithIds.put(R.id.recyclerUsers, 17);
        sViewsWithIds.put(R.id.container, 18);
        sViewsWithIds.put(R.id.statusView, 19);
    }

    public CreateGroupBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 20 is one past the highest slot (19), so every id in sViewsWithIds has a place in the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }

    private CreateGroupBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // In the base class, slot 1 becomes secondaryRecyclerView, 2 becomes progressBar and 3
        // becomes loadMoreProgress. Each cast must match the view type in the inflated layout, or
        // construction throws ClassCastException.
        super(bindingComponent, root
                , (AppBarLayout) bindings[4]
                , (ImageButton) bindings[8]
                , (RelativeLayout) bindings[15]
                , (TextView) bindings[13]
                , (EditText) bindings[10]
                , (EditText) bindings[7]
                , (RelativeLayout) bindings[6]
                , (CardView) bindings[14]
                , (RelativeLayout) bindings[11]
                , (ProgressBar) bindings[2]
                , (ProgressBar) bindings[3]
                , (RecyclerView) bindings[17]
                , (RecyclerView) bindings[1]
                , (BackgroundMessageView) bindings[19]
                , (Toolbar) bindings[5]
                , (View) bindings[9]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        // Drops the binding tags that mapBindings used to locate these views. setRootTag then tags
        // the root so the binding can be found from it.
        this.progressBar.setTag(null);
        this.loadMoreProgress.setTag(null);
        this.secondaryRecyclerView.setTag(null);
        this.editTextSearchLayout = (RelativeLayout) bindings[6];
        this.editTextSearch = (EditText) bindings[7];
        this.btnClear = (ImageButton) bindings[8];
        this.editTextGroupName = (EditText) bindings[10];
        this.layoutSearch = (RelativeLayout) bindings[11];
        this.btnSearch = (TextView) bindings[13];
        this.layoutCreateGroup = (CardView) bindings[14];
        this.btnCreateGroup = (RelativeLayout) bindings[15];
        this.recyclerUsers = (RecyclerView) bindings[17];
        // listView is the same RecyclerView object as recyclerUsers, not a separate view.
        this.listView = this.recyclerUsers;
        this.statusView = (BackgroundMessageView) bindings[19];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the index passed to updateLiveDataRegistration in executeBindings:
        // 0 for loading and 1 for empty. Any other id is ignored.
        switch (localFieldId) {
            case 0 : {
                return onChangeViewModelLoading((androidx.lifecycle.LiveData) object, fieldId);
            }
            case 1 : {
                return onChangeViewModelEmpty((androidx.lifecycle.LiveData) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.LiveData ViewModelLoading, int fieldId) {
        // LiveData changes arrive with fieldId 0, the whole-value change. Only that sets the
        // loading bit, and returning true asks ViewDataBinding for a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmpty(androidx.lifecycle.LiveData ViewModelEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so pending bits are replaced by 0x8. Every mask in
            // executeBindings (0xc, 0xd, 0xe and 0xf) includes 0x8, so all views refresh.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives while views are
            // being updated sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ListViewModel mViewModel = this.mViewModel;

        PageIncrementer viewModelPageIncrementer = null;
        boolean viewModelLoadingGetValue = false;
        boolean viewModelEmptyGetValue = false;
        int viewModelLoadingViewVISIBLEViewGONE = 0;
        int viewModelEmptyViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xc covers a new view model or a full invalidation. pageIncrementer is a plain
            // field, so only those two events reread it.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (mViewModel != null) {
                        // read viewModel.pageIncrementer
                        viewModelPageIncrementer = mViewModel.pageIncrementer;
                    }
            }
            // 0xd adds the loading bit to 0xc. For example, after a loading change alone the flags
            // are 0x1: 0x1 & 0xd is nonzero, but 0x1 & 0xc and 0x1 & 0xe are zero, so only
            // progressBar is updated.
            if ((dirtyFlags & 0xdL) != 0) {

                    // read viewModel.loading
                    androidx.lifecycle.LiveData viewModelLoading = null;
                    if (mViewModel != null) {
                        viewModelLoading = mViewModel.loading;
                    }
                    // Registering again on every pass moves the observer to the current view
                    // model's LiveData. Passing null when there is no view model drops the old
                    // registration.
                    updateLiveDataRegistration(0, viewModelLoading);

                    // read viewModel.loading.getValue()
                    viewModelLoadingGetValue = safeUnbox(viewModelLoading != null ? (Boolean) viewModelLoading.getValue() : null);
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelLoadingGetValue) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                    // read androidx.databinding.o_2.p(viewModel.loading.getValue())
                    viewModelLoadingViewVISIBLEViewGONE = viewModelLoadingGetValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    // read viewModel.empty
                    androidx.lifecycle.LiveData viewModelEmpty = null;
                    if (mViewModel != null) {
                        viewModelEmpty = mViewModel.empty;
                    }
                    updateLiveDataRegistration(1, viewModelEmpty);

                    // read viewModel.empty.getValue()
                    viewModelEmptyGetValue = safeUnbox(viewModelEmpty != null ? (Boolean) viewModelEmpty.getValue() : null);
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelEmptyGetValue) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                    // read androidx.databinding.o_2.p(viewModel.empty.getValue())
                    viewModelEmptyViewVISIBLEViewGONE = viewModelEmptyGetValue ? View.VISIBLE : View.GONE;
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.progressBar.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.loadMoreProgress.setVisibility(viewModelEmptyViewVISIBLEViewGONE);
        }
        // With no view model, the decoration is bound with a null pageIncrementer.
        if ((dirtyFlags & 0xcL) != 0) {
            ViewBindings.bindDecoration(this.secondaryRecyclerView, viewModelPageIncrementer);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 30 is the id of the viewModel variable; any other id is reported as not set.
        if (30 == variableId) {
            mViewModel = (ListViewModel) variable;
            synchronized (this) {
                // All three masks include 0x4, so the pageIncrementer, loading and empty bindings
                // are all redone against the new model.
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(30);
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
