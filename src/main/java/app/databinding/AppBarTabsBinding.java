/*
 * Binds an app bar layout with toolbar, title, tab strip, divider line and view pager, all under a
 * LinearLayout root, and hands the views found by mapBindings to TabsToolbarBinding. No view
 * values are computed: executeBindings only clears dirtyFlags, so the binding holds view
 * references and reports whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.recording.RecordingListViewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.fenmevik.karaoke.R;

public class AppBarTabsBinding extends TabsToolbarBinding {

    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.appBar, 1);
        viewIdMap.put(R.id.toolbar, 2);
        viewIdMap.put(R.id.toolbarTitle, 3);
        viewIdMap.put(R.id.tabLayout, 4);
        viewIdMap.put(R.id.toolbarLine, 5);
        viewIdMap.put(R.id.viewpager, 6);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x2 before any
     * rebind runs.
     */
    public long dirtyFlags = -1;

    public AppBarTabsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }

    // The view lookup runs once and its result is shared by all constructor arguments.
    private AppBarTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array order comes from viewIdMap, e.g. the toolbar is slot 2 and the view pager slot 6;
        // a cast throws if the layout has another view type under that id.
        super(bindingComponent, root, (AppBarLayout) bindings[1], (TabLayout) bindings[4], (Toolbar) bindings[2], (View) bindings[5], (TextView) bindings[3], (ViewPager2) bindings[6]);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the 0x2 set at construction, counts as pending until
            // executeBindings clears it.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 30 is accepted, and its value must be a RecordingListViewModel or the
        // cast throws; any other id returns false.
        if (30 == variableId) {
            RecordingListViewModel viewModel = (RecordingListViewModel) variable;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
