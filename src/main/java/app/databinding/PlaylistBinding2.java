/*
 * Binds two progress bars, a RecyclerView decoration and a SwipeRefreshLayout to a ListViewModel.
 * setVariable stores the model, executeBindings registers the model's loading, moreLoading and
 * refresh LiveData, and each change marks a bit in dirtyFlags through onFieldChange.
 * executeBindings then takes and clears the bits under the lock and updates only the views whose
 * inputs changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;
import app.binding.view.ViewBindings;
import app.viewmodel.ListViewModel;
import app.viewmodel.PageIncrementer;

public class PlaylistBinding2 extends MainScreenBinding2 {

    /**
     * Fills array slots 5 to 11 by layout id; slots 0 to 4 are absent here, so mapBindings fills
     * them from the views' binding tags.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.appBar, 5);
        viewIds.put(R.id.toolbar, 6);
        viewIds.put(R.id.toolbarLine, 7);
        viewIds.put(R.id.container, 8);
        viewIds.put(R.id.btnCreatePlaylist, 9);
        viewIds.put(R.id.icon, 10);
        viewIds.put(R.id.statusView, 11);
    }

    /**
     * Pending-work bits: 1, 2 and 4 mark a change in loading, moreLoading and refresh, 8 marks a
     * new model and 16 a full invalidation. The -1 start leaves every bit set until the
     * constructor's invalidateAll sets it to 16.
     */
    public long dirtyFlags = -1L;

    /** The create button and the refresh layout under their layout ids' names. */
    public final RelativeLayout btnCreatePlaylist;
    public final SwipeRefreshLayout refreshLayout;

    public PlaylistBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 12, null, viewIds));
    }

    private PlaylistBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (AppBarLayout) bindings[5], (RelativeLayout) bindings[9],
                (ProgressBar) bindings[3], (ProgressBar) bindings[4], (RecyclerView) bindings[2],
                (SwipeRefreshLayout) bindings[1], (BackgroundMessageView) bindings[11], (Toolbar) bindings[6],
                (View) bindings[7]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Clears the binding tags that mapBindings read on the tagged views, before setRootTag
        // links this binding to the root view.
        progressPrimary.setTag(null);
        progressSecondary.setTag(null);
        recyclerView.setTag(null);
        swipeRefresh.setTag(null);
        // Both fields are aliases: bindings[9] is also the superclass's second argument, and
        // refreshLayout is swipeRefresh itself.
        this.btnCreatePlaylist = (RelativeLayout) bindings[9];
        this.refreshLayout = swipeRefresh;
        setRootTag(view);
        // Sets bit 16 and requests a rebind, so the first pass updates every view; if no model is
        // set yet, both bars turn GONE.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // 30 is the id of the view model variable
            case 30:
                // Bit 8 is in all four masks of executeBindings, so a new model refreshes every
                // view.
                this.mListAdapter = (ListViewModel) variable;
                synchronized (this) {
                    dirtyFlags |= 8L;
                }
                notifyPropertyChanged(30);
                requestRebind();
                return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for loading, 1 for
        // moreLoading and 2 for refresh. Any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeListAdapterUserListLoading((LiveData) variable, fieldId);
            case 1:
                return onChangeListAdapterUserListMoreLoading((LiveData) variable, fieldId);
            case 2:
                return onChangeListAdapterUserListRefresh((LiveData) variable, fieldId);
        }
        return false;
    }
    private boolean onChangeListAdapterUserListLoading(LiveData AdapterUserListLoading, int fieldId) {
        // fieldId 0 means the whole LiveData value changed; only then is the bit set and true
        // returned, which asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeListAdapterUserListMoreLoading(LiveData AdapterUserListMoreLoading, int fieldId) {
        // Bit 2 reruns only the moreLoading block and progressSecondary.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeListAdapterUserListRefresh(LiveData AdapterUserListRefresh, int fieldId) {
        // Bit 4 reruns only the refresh block and swipeRefresh.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and cleared in one synchronized step, so a change arriving while
        // the views update sets a new bit and causes another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxListAdapterUserListLoadingGetValue = false;
        LiveData listAdapterUserListLoading = null;
        int listAdapterUserListLoadingProgressPrimaryAndroidViewViewGONE = 0;
        ListViewModel listAdapterUserList = this.mListAdapter;
        PageIncrementer listAdapterDecoration = null;
        LiveData listAdapterUserListMoreLoading = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxListAdapterUserListMoreLoadingGetValue = false;
        int listAdapterUserListMoreLoadingProgressSecondaryAndroidViewViewGONE = 0;
        LiveData listAdapterUserListRefresh = null;
        Boolean listAdapterUserListRefreshGetValue = null;

        // 0x18 is bits 8 and 16: the decoration depends only on the model, never on a LiveData
        // change.
        if ((dirtyFlags & 0x18L) != 0) {

                if (listAdapterUserList != null) {
                    // read viewModel.decoration
                    listAdapterDecoration = listAdapterUserList.decoration;
                }
        }
        // 0x19 is bits 1, 8 and 16. For example, a loading change alone leaves dirtyFlags at 1; 1
        // & 0x19 is 1, so this block runs, while 1 & 0x1a is 0, so progressSecondary is left as it
        // is.
        if ((dirtyFlags & 0x19L) != 0) {

                if (listAdapterUserList != null) {
                    // read viewModel.loading
                    listAdapterUserListLoading = listAdapterUserList.loading;
                }
                // Registering under slot 0 routes this LiveData's changes to onFieldChange case 0;
                // a null LiveData clears that slot.
                updateLiveDataRegistration(0, listAdapterUserListLoading);


                // read safeUnbox(viewModel.loading.getValue())
                androidxDatabindingViewDataBindingSafeUnboxListAdapterUserListLoadingGetValue = safeUnbox(listAdapterUserListLoading != null ? (Boolean) listAdapterUserListLoading.getValue() : null);
            // safeUnbox gives false for a null model, LiveData or value, which yields GONE. The
            // 0x40 and 0x20 bits land in the local copy only.
            if((dirtyFlags & 0x19L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxListAdapterUserListLoadingGetValue) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read safeUnbox(viewModel.loading.getValue()) ? View.VISIBLE : View.GONE
                listAdapterUserListLoadingProgressPrimaryAndroidViewViewGONE = androidxDatabindingViewDataBindingSafeUnboxListAdapterUserListLoadingGetValue ? View.VISIBLE : View.GONE;
        }
        // 0x1a is bits 2, 8 and 16. moreLoading follows the same steps as loading under slot 1,
        // with 0x100 and 0x80 as its local branch bits.
        if ((dirtyFlags & 0x1aL) != 0) {

                if (listAdapterUserList != null) {
                    // read viewModel.moreLoading
                    listAdapterUserListMoreLoading = listAdapterUserList.moreLoading;
                }
                updateLiveDataRegistration(1, listAdapterUserListMoreLoading);


                // read safeUnbox(viewModel.moreLoading.getValue())
                androidxDatabindingViewDataBindingSafeUnboxListAdapterUserListMoreLoadingGetValue = safeUnbox(listAdapterUserListMoreLoading != null ? (Boolean) listAdapterUserListMoreLoading.getValue() : null);
            if((dirtyFlags & 0x1aL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxListAdapterUserListMoreLoadingGetValue) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read safeUnbox(viewModel.moreLoading.getValue()) ? View.VISIBLE : View.GONE
                listAdapterUserListMoreLoadingProgressSecondaryAndroidViewViewGONE = androidxDatabindingViewDataBindingSafeUnboxListAdapterUserListMoreLoadingGetValue ? View.VISIBLE : View.GONE;
        }
        // 0x1c is bits 4, 8 and 16. refresh is kept as a Boolean rather than unboxed, so null
        // reaches bindRefreshing as null.
        if ((dirtyFlags & 0x1cL) != 0) {

                if (listAdapterUserList != null) {
                    // read viewModel.refresh
                    listAdapterUserListRefresh = listAdapterUserList.refresh;
                }
                updateLiveDataRegistration(2, listAdapterUserListRefresh);


                if (listAdapterUserListRefresh != null) {
                    // read viewModel.refresh.getValue()
                    listAdapterUserListRefreshGetValue = (Boolean) listAdapterUserListRefresh.getValue();
                }
        }
        // Views are set only after all values are read, each under the mask of the block that
        // computed its value.
        if ((dirtyFlags & 0x19L) != 0) {

            this.progressPrimary.setVisibility(listAdapterUserListLoadingProgressPrimaryAndroidViewViewGONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.progressSecondary.setVisibility(listAdapterUserListMoreLoadingProgressSecondaryAndroidViewViewGONE);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            ViewBindings.bindDecoration(this.recyclerView, listAdapterDecoration);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            ViewBindings.bindRefreshing(this.swipeRefresh, listAdapterUserListRefreshGetValue);
        }
    }
}
