package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.e_2;
import androidx.databinding.o_2;
import androidx.viewpager2.widget.ViewPager2;

import app.recording.RecordingListViewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.fenmevik.karaoke.R;

/**
 * Binds the app bar, tabs, toolbar title and view pager views. No expression reads a variable, so
 * b() only clears the flag.
 */
public class AppBarTabsBinding extends TabsToolbarBinding {

    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.ViewIds.appBar, 1);
        viewIdMap.put(R.ViewIds.toolbar, 2);
        viewIdMap.put(R.ViewIds.toolbarTitle, 3);
        viewIdMap.put(R.ViewIds.tabLayout, 4);
        viewIdMap.put(R.ViewIds.toolbarLine, 5);
        viewIdMap.put(R.ViewIds.viewpager, 6);
    }

    /**
     * Only i() ever sets a bit here (0x2).
     */
    public long dirtyFlags = -1;

    public AppBarTabsBinding(e_2 bindingComponent, View root) {
        this(bindingComponent, root, o_2.k(root, 7, null, viewIdMap));
    }

    // The view lookup runs once and its result is shared by all constructor arguments.
    private AppBarTabsBinding(e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppBarLayout) bindings[1], (TabLayout) bindings[4], (Toolbar) bindings[2], (View) bindings[5], (TextView) bindings[3], (ViewPager2) bindings[6]);
        ((LinearLayout) bindings[0]).setTag(null);
        r(root);
        i();
    }

    @Override
    public final void b() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void i() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        n();
    }

    @Override
    public final boolean l(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean s(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 30 is accepted. A non-null value of another type throws ClassCastException at the
        // cast, and the value is not kept, so later rebinds do not depend on it.
        if (30 == variableId) {
            RecordingListViewModel viewModel = (RecordingListViewModel) variable;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
