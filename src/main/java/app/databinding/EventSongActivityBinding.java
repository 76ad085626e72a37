/*
 * Maps the event song tab screen's views into the fields of TabsToolbarBinding2 and binds no data.
 * The constructor finds the views once through mapBindings, hands them to the superclass and marks
 * the binding dirty. executeBindings then only clears the flag, so a rebind changes no view.
 */
package app.databinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.fenmevik.karaoke.R;
/** Binding for event_song_activity.xml: the layout binds no variables; it maps the tab screen's views. */
public class EventSongActivityBinding extends TabsToolbarBinding2 {
    /**
     * Maps each layout id to its slot in the bindings array. Slot 0 is kept for the root
     * CoordinatorLayout, which is why the ids start at 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.txtTitle, 2);
        sViewsWithIds.put(R.id.tabLayout, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
        sViewsWithIds.put(R.id.btnSearch, 6);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1 before any
     * rebind reads it.
     */
    private long mDirtyFlags = -1L;

    public EventSongActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 plus the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private EventSongActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppBarLayout) bindings[1], (TextView) bindings[2],
                (CoordinatorLayout) bindings[0], (TabLayout) bindings[3], (Toolbar) bindings[4],
                (ViewPager2) bindings[5], (View) bindings[6]);
        // Clears the binding tag that mapBindings used to locate the root view.
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
