/*
 * Looks up a tab layout, a ViewPager2, a plain view and the root ConstraintLayout for the parent
 * to hold, but binds no data. Each rebind pass only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.fenmevik.karaoke.R;

public class TabPagerBinding extends TabsBinding  {

    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        // These take positions 1 to 3 of the four-slot array, and position 0 is the root.
        sViewIds.put(R.id.view, 1);
        sViewIds.put(R.id.tabLayout, 2);
        sViewIds.put(R.id.viewpager, 3);
    }
    public long mDirtyFlags = -1L;

    public TabPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewIds));
    }
    private TabPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (android.view.View) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Id 30 is accepted and must carry a RoomViewModel, or the cast throws. The value is then
        // dropped, so nothing changes on screen. Other ids return false.
        if (30 == variableId) {
            // the view model is accepted but not bound
            app.room3.RoomViewModel viewModel = (app.room3.RoomViewModel) variable;
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // There is nothing to update, so the pass only marks the binding clean, which makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
}
