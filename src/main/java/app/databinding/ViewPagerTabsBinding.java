/*
 * Binds a tabbed pager layout made of an app bar, toolbar, toolbar title, TabLayout and ViewPager2
 * inside a root constraint layout. No expressions are bound: executeBindings only clears the
 * pending bits, and setVariable accepts a RoomViewModel under id 30 without requesting a rebind.
 * Construction finds the views, passes five of them to the base class, clears the root's binding
 * tag and forces one initial pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.fenmevik.karaoke.R;
import app.room3.RoomViewModel;

public class ViewPagerTabsBinding extends TabbedPagerBinding {

    /**
     * Gives the pager, app bar, toolbar, toolbar title and tab layout slots 1 to 5. Slot 0, the
     * root container, is found through its binding tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.viewpager, 1);
        sViewsWithIds.put(R.id.appBar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.toolbarTitle, 4);
        sViewsWithIds.put(R.id.tabLayout, 5);
    }

    public ViewPagerTabsBinding(androidx.databinding.DataBindingComponent component, View view) {
        // Six slots: the tagged root plus the five views with ids.
        this(component, view, mapBindings(component, view, 6, null, sViewsWithIds));
    }

    
    private ViewPagerTabsBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        // The toolbar title in slot 4 is not passed to the base class; only the app bar,
        // container, tabs, toolbar and pager are.
        super(component, view, (AppBarLayout) bindings[2], (ConstraintLayout) bindings[0], (TabLayout) bindings[5], (Toolbar) bindings[3], (ViewPager2) bindings[1]);
        AppBarLayout appBar = (AppBarLayout) bindings[2];
        ConstraintLayout container = (ConstraintLayout) bindings[0];
        TabLayout tabLayout = (TabLayout) bindings[5];
        Toolbar toolbar = (Toolbar) bindings[3];
        TextView toolbarTitle = (TextView) bindings[4];
        // Only the root container carried a binding tag, so only its tag is cleared after lookup.
        this.container.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work until the first executeBindings, since the field default and
            // invalidateAll both leave a non-zero value.
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    /**
     * Marks every binding as dirty and schedules a rebind.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any non-zero value marks a pass as pending; nothing reads the particular bit.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        // Id 30 returns true with no dirty bit and no rebind request; every other id returns
        // false.
        if (30 == variableId) {
            RoomViewModel viewModel = (RoomViewModel) obj;
            return true;
        }
        return false;
    }
}
