/*
 * Binds a layout with an app bar, toolbar, title, history button, tab layout, line and ViewPager2.
 * The constructor maps the views into an array, passes them to MainPagerBinding, tags the root and
 * schedules a first bind. No expressions are bound, so executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.fenmevik.karaoke.R;
import app.billing2.BillingViewModel;

public class HistoryBinding extends MainPagerBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.appBar, 1);
        viewIds.put(R.id.toolbar, 2);
        viewIds.put(R.id.toolbarTitle, 3);
        viewIds.put(R.id.btnHistory, 4);
        viewIds.put(R.id.tabLayout, 5);
        viewIds.put(R.id.toolbarLine, 6);
        viewIds.put(R.id.viewpager, 7);
    }

    /**
     * The value -1 keeps a bind pending until the constructor's invalidateAll sets it to 2.
     */
    public long dirtyFlags = -1L;

    public HistoryBinding(DataBindingComponent bindingComponent, View view) {
        // Slots 1 to 7 of the 8-slot array come from viewIds; slot 0, a LinearLayout, comes from a
        // binding tag.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, null, viewIds));
    }

    private HistoryBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (AppBarLayout) bindings[1], (ImageView) bindings[4], (TabLayout) bindings[5],
                (Toolbar) bindings[2], (View) bindings[6], (TextView) bindings[3], (ViewPager2) bindings[7]);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(view);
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
        // Only variable id 30 is accepted, as a BillingViewModel or null, or else the cast throws.
        // Any other id returns false, which tells the caller the variable is not part of this
        // layout.
        switch (variableId) {
            case 30:
                BillingViewModel billing = (BillingViewModel) variable;
                return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
