package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.e_2;
import androidx.lifecycle.e0_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;
import app.binding.view.ViewBindings;
import app.viewmodel.ListViewModel;
import app.viewmodel.PageIncrementer;

/**
 * Binds the playlist screen to a ListViewModel. Three observed fields drive the two progress bars
 * and the swipe-refresh state. The view model's decoration goes to the RecyclerView.
 */
public class PlaylistBinding2 extends MainScreenBinding2 {

    /**
     * Maps layout ids to slots of the bindings array. Slots 1 to 4 are not in this map, yet the
     * constructor still reads and casts them. Slot 0 is the root LinearLayout.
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
     * Bits: 0x1 loading changed, 0x2 moreLoading changed, 0x4 refresh changed, 0x8 view model
     * replaced, 0x10 rebind everything. Starting at -1 makes g() report pending work, and the
     * constructor's i() call replaces it with 0x10.
     */
    public long dirtyFlags = -1L;

    public PlaylistBinding2(e_2 bindingComponent, View view) {
        // The size 12 has to exceed the highest slot used, which is 11 for statusView.
        this(bindingComponent, view, androidx.databinding.o_2.k(view, 12, null, viewIds));
    }

    private PlaylistBinding2(e_2 bindingComponent, View view, Object[] bindings) {
        // Each cast has to match the view type at that slot in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, view, (AppBarLayout) bindings[5], (RelativeLayout) bindings[9],
                (ProgressBar) bindings[3], (ProgressBar) bindings[4], (RecyclerView) bindings[2],
                (SwipeRefreshLayout) bindings[1], (BackgroundMessageView) bindings[11], (Toolbar) bindings[6],
                (View) bindings[7]);
        ((LinearLayout) bindings[0]).setTag(null);
        progressPrimary.setTag(null);
        progressSecondary.setTag(null);
        recyclerView.setTag(null);
        swipeRefresh.setTag(null);
        r(view);
        i();
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean s(int variableId, Object variable) {
        switch (variableId) {
            // 30 is the id of the view model variable
            case 30:
                this.viewModel = (ListViewModel) variable;
                synchronized (this) {
                    // Bit 0x8 is in every mask tested in b(), so a new view model re-reads all of
                    // its fields.
                    dirtyFlags |= 8L;
                }
                a(30);
                n();
                return true;
        }
        return false;
    }

    @Override
    public final void i() {
        synchronized (this) {
            // This assigns rather than ORs, because 0x10 alone already hits every mask in b().
            dirtyFlags = 16L;
        }
        n();
    }

    @Override
    public final boolean l(int localFieldId, Object variable, int fieldId) {
        // localFieldId is the index given to t() in b(): 0 is loading, 1 is moreLoading, 2 is
        // refresh. Reordering one side without the other marks the wrong bit.
        switch (localFieldId) {
            case 0:
                return onChangeListAdapterUserListLoading((e0_2) variable, fieldId);
            case 1:
                return onChangeListAdapterUserListMoreLoading((e0_2) variable, fieldId);
            case 2:
                return onChangeListAdapterUserListRefresh((e0_2) variable, fieldId);
        }
        return false;
    }
    private boolean onChangeListAdapterUserListLoading(e0_2 AdapterUserListLoading, int fieldId) {
        // Only fieldId 0 marks the binding dirty. Any other id returns false and nothing is
        // redrawn.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeListAdapterUserListMoreLoading(e0_2 AdapterUserListMoreLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeListAdapterUserListRefresh(e0_2 AdapterUserListRefresh, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void b() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change arriving while b() runs
        // sets bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxListAdapterUserListLoadingGetValue = false;
        e0_2 listAdapterUserListLoading = null;
        int listAdapterUserListLoadingProgressPrimaryAndroidViewViewGONE = 0;
        ListViewModel listAdapterUserList = this.viewModel;
        PageIncrementer listAdapterDecoration = null;
        e0_2 listAdapterUserListMoreLoading = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxListAdapterUserListMoreLoadingGetValue = false;
        int listAdapterUserListMoreLoadingProgressSecondaryAndroidViewViewGONE = 0;
        e0_2 listAdapterUserListRefresh = null;
        Boolean listAdapterUserListRefreshGetValue = null;

        // Each mask combines the field's own bit with 0x8 and 0x10. For example, if only
        // moreLoading changed the flags are 0x2. Then 0x2 & 0x18 is 0, so the decoration is left
        // alone, while 0x2 & 0x1a is nonzero, so progressSecondary is updated.
        if ((dirtyFlags & 0x18L) != 0) {

                if (listAdapterUserList != null) {
                    // read viewModel.decoration
                    listAdapterDecoration = listAdapterUserList.decoration;
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {

                // With a null view model this field stays null, null is passed to t(), and d() is
                // not called.
                if (listAdapterUserList != null) {
                    // read viewModel.loading
                    listAdapterUserListLoading = listAdapterUserList.loading;
                }
                t(0, listAdapterUserListLoading);


                // read safeUnbox(viewModel.loading.getValue())
                androidxDatabindingViewDataBindingSafeUnboxListAdapterUserListLoadingGetValue = androidx.databinding.o_2.p(listAdapterUserListLoading != null ? (Boolean) listAdapterUserListLoading.d() : null);
            // These bits go only into the local copy, never into the field.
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
        if ((dirtyFlags & 0x1aL) != 0) {

                if (listAdapterUserList != null) {
                    // read viewModel.moreLoading
                    listAdapterUserListMoreLoading = listAdapterUserList.moreLoading;
                }
                t(1, listAdapterUserListMoreLoading);


                // read safeUnbox(viewModel.moreLoading.getValue())
                androidxDatabindingViewDataBindingSafeUnboxListAdapterUserListMoreLoadingGetValue = androidx.databinding.o_2.p(listAdapterUserListMoreLoading != null ? (Boolean) listAdapterUserListMoreLoading.d() : null);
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
        if ((dirtyFlags & 0x1cL) != 0) {

                if (listAdapterUserList != null) {
                    // read viewModel.refresh
                    listAdapterUserListRefresh = listAdapterUserList.refresh;
                }
                t(2, listAdapterUserListRefresh);


                // Unlike loading and moreLoading, this value stays a Boolean and may reach
                // bindRefreshing as null.
                if (listAdapterUserListRefresh != null) {
                    // read viewModel.refresh.getValue()
                    listAdapterUserListRefreshGetValue = (Boolean) listAdapterUserListRefresh.d();
                }
        }
        // Views are written only after every value has been read, each under the same mask that
        // computed it.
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
