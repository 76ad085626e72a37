/*
 * Binds a tabbed search screen to TabbedScreenBinding: a CoordinatorLayout root with an app bar,
 * toolbar, search field, tab strip and ViewPager2, six of whose views go to the superclass
 * constructor. A ConversationListViewModel can be offered under variable id 30 but is not kept.
 * Within this class, dirtyFlags therefore only moves between the full-rebind bit 0x2 set by
 * invalidateAll and the 0 left by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.fenmevik.karaoke.R;

import app.karaoke.songlist.ConversationListViewModel;

@SuppressWarnings("all")
public class SearchBinding8 extends TabbedScreenBinding {

    /**
     * The root takes slot 0 and every other view is found by id, so the nine-slot array in the
     * constructor must stay larger than the highest index, 8.
     */
    public static final SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.app_bar, 1);
        viewIdToIndex.put(R.id.toolbar, 2);
        viewIdToIndex.put(R.id.layoutSearch, 3);
        viewIdToIndex.put(R.id.iconSearch, 4);
        viewIdToIndex.put(R.id.btnSearch, 5);
        viewIdToIndex.put(R.id.tabLayout, 6);
        viewIdToIndex.put(R.id.viewpager, 7);
        viewIdToIndex.put(R.id.statusView, 8);
    }

    public long dirtyFlags = -1L;
    public SearchBinding8(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, viewIdToIndex));
    }

    /**
     * btnSearch is passed as a TextView and the root as a CoordinatorLayout, so the layout must
     * use compatible types or inflation fails with ClassCastException; appBar's tag is cleared
     * after lookup.
     */
    private SearchBinding8(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppBarLayout) bindings[1], (TextView) bindings[5],
                (CoordinatorLayout) bindings[0], (TabLayout) bindings[6], (Toolbar) bindings[2],
                (ViewPager2) bindings[7]);
        this.appBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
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
        // Id 30 only has its type checked by the cast before returning true. Other ids return
        // false, which tells the caller the variable does not belong to this binding.
        if (30 == variableId) {
            ConversationListViewModel viewModel = (ConversationListViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
