/*
 * Binds a tabbed pager layout to the fields of TabPagerBinding2: an animation view, a header, the
 * tab strip, a line view and a ViewPager2. The constructor maps seven slots through viewIndexes,
 * clears the root's tag and schedules a rebind. setVariable accepts id 30, and executeBindings
 * only clears the pending flag, so no data reaches the views through this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.fenmevik.karaoke.R;

import tab.TabModel;

public class TabsBinding2 extends TabPagerBinding2 {

    public TabsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Slots 1 to 6 are found by id through viewIndexes, and slot 0 is the root LinearLayout;
        // slot 1 is looked up but not passed on.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, null, viewIndexes));
    }
    private TabsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LottieAnimationView) bindings[4], (RelativeLayout) bindings[2],
            (TabLayout) bindings[3], (View) bindings[5],
            (ViewPager2) bindings[6]);

        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static final SparseIntArray viewIndexes;

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Flag 2 is the only bit ever set here, so hasPendingBindings turns true on
                // invalidateAll and false after the next pass.
                pendingFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return pendingFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 30 returns true; a value of another type throws ClassCastException here, while any
        // other id returns false.
        if (30 == variableId) {
            // the model is type-checked but not kept
            TabModel model = (TabModel) variable;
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
            // Clearing the flag is the whole pass, since nothing is bound from data.
            pendingFlags = 0;
        }
    }
    /**
     * Starts at -1 so the binding counts as pending until invalidateAll sets it to 2.
     */
    public long pendingFlags = -1L;


    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.app_bar, 1);
        viewIndexes.put(R.id.tabBarHeader, 2);
        viewIndexes.put(R.id.tabLayout, 3);
        viewIndexes.put(R.id.eq, 4);
        viewIndexes.put(R.id.toolbarLine, 5);
        viewIndexes.put(R.id.viewpager, 6);
    }

}
