/*
 * Binds a search screen built from a toolbar, recent and trending sections, a suggestion list and
 * result tabs with pages, handing most views to TabsBinding3. The one bound value shows or hides a
 * header container and a second tag group together, based on the view model's searchVisible, read
 * whenever the view model is set (bit 0x1) or everything is invalidated (bit 0x2).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.search.SearchViewModel;

import com.google.android.material.tabs.TabLayout;
import com.fenmevik.karaoke.R;

import me.gujun.android.taggroup.TagGroup;

public class SearchBinding7 extends TabsBinding3 {

    public static final SparseIntArray viewIdMap;
    static {
        // Ids fill slots 3 to 14; slot 1 is the header container and slot 2 the second tag group,
        // both found by binding tag, and slot 0 is the root.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.searchContainer, 3);
        viewIdMap.put(R.id.toolbar, 4);
        viewIdMap.put(R.id.layoutSearchPage, 5);
        viewIdMap.put(R.id.headerRecent, 6);
        viewIdMap.put(R.id.btnTrashRecent, 7);
        viewIdMap.put(R.id.headerTrending, 8);
        viewIdMap.put(R.id.tagGroup, 9);
        viewIdMap.put(R.id.recyclerSuggest, 10);
        viewIdMap.put(R.id.toolbarLine, 11);
        viewIdMap.put(R.id.searchResultLayout, 12);
        viewIdMap.put(R.id.tabs, 13);
        viewIdMap.put(R.id.pages, 14);
    }

    public long dirtyFlags = -1;
    /**
     * Held by this class itself; the parent constructor gets no reference to it.
     */
    public final RelativeLayout headerContainer;

    public SearchBinding7(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, viewIdMap));
    }

    // The view lookup runs once and its result is shared by all constructor arguments.
    private SearchBinding7(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageButton) bindings[7], (LinearLayout) bindings[5], (ViewPager2) bindings[14], (RecyclerView) bindings[10], (CoordinatorLayout) bindings[3], (LinearLayout) bindings[12], (TabLayout) bindings[13], (TagGroup) bindings[9], (TagGroup) bindings[2], (Toolbar) bindings[4], (View) bindings[11]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.headerContainer = (RelativeLayout) bindings[1];
        this.headerContainer.setTag(null);
        this.secondTagGroup.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset happen under the lock so a setVariable during the pass marks a
            // fresh bit.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SearchViewModel viewModel = this.viewModel;

        int viewModelSearchVisibleViewGone = 0;
        boolean viewModelSearchVisible = false;

        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // safeUnbox turns a null Boolean into false, so an unset value hides both views;
                // with no view model they are hidden too.
                viewModelSearchVisible = safeUnbox(viewModel.searchVisible.getValue());
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // 0x8 records visible and 0x4 gone.
                dirtyFlags |= viewModelSearchVisible ? 0x8L : 0x4L;
            }
            // true gives VISIBLE; false gives GONE, which also removes the space the views take in
            // the layout.
            viewModelSearchVisibleViewGone = viewModelSearchVisible ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both views always receive the same value, so they appear and vanish as one.
            this.headerContainer.setVisibility(viewModelSearchVisibleViewGone);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.secondTagGroup.setVisibility(viewModelSearchVisibleViewGone);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2 is inside mask 0x3, so the constructor's call makes the first pass apply
            // visibility even before a view model exists, hiding both views.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered as an observable, so searchVisible is read again only after
        // setVariable or invalidateAll.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (30 == variableId) {
            // Storing the view model marks 0x1, notifies property 30 and schedules a rebind; other
            // ids return false.
            this.viewModel = (SearchViewModel) variable;
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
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
