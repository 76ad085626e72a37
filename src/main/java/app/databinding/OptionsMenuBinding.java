/*
 * Concrete binding for a menu of option rows: it maps the inflated layout once, hands the rows to
 * ActionRowBindingBase and binds no data, so a rebind pass only clears a dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.fenmevik.karaoke.R;

public class OptionsMenuBinding extends ActionRowBindingBase {
    /**
     * Maps each layout id to its slot in the bindings array; slot 0 is the root and needs no entry
     * here.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set, so the binding reports pending work until the first
     * executeBindings runs.
     */
    public long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.optionContinue, 1);
        sViewsWithIds.put(R.id.continueEditing, 2);
        sViewsWithIds.put(R.id.optionDraft, 3);
        sViewsWithIds.put(R.id.add_camera_icon, 4);
        sViewsWithIds.put(R.id.add_camera_title, 5);
        sViewsWithIds.put(R.id.optionDelete, 6);
        sViewsWithIds.put(R.id.add_lib_icon, 7);
        sViewsWithIds.put(R.id.add_lib_title, 8);
    }

    public OptionsMenuBinding(DataBindingComponent component, View view) {
        // Nine slots cover the root at 0 plus the eight ids mapped above.
        this(component, view, mapBindings(component, view, 9, null, sViewsWithIds));
    }

    // Receives the views mapped once from the layout
    private OptionsMenuBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(view, (LinearLayout) bindings[0], (LinearLayout) bindings[1], (LinearLayout) bindings[6], (LinearLayout) bindings[3], (TextView) bindings[2], component);
        // Clears the layout tag that mapBindings used to find the root row; setRootTag then stores
        // this binding on the view.
        this.firstRow.setTag(null);
        setRootTag(view);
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
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object object, int i1) {
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object object) {
        return true;
    }
}
