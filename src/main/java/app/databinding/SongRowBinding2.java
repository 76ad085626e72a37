/*
 * Binds a row layout holding a solo row, a divider and a duet row, found by id, and hands them to
 * ControlBarBindingBase. It has no variables or observed values, so executeBindings only clears
 * the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenmevik.karaoke.R;

public class SongRowBinding2 extends ControlBarBindingBase {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These are slots 1–3 of the mapped array; slot 0 is the root ConstraintLayout. The
        // private constructor passes them on in the order divider, duet, solo.
        sViewsWithIds.put(R.id.rowSolo, 1);
        sViewsWithIds.put(R.id.rowDivider, 2);
        sViewsWithIds.put(R.id.rowDuet, 3);
    }

    public SongRowBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    // Views are mapped once and then handed to the base class.
    private SongRowBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (View) bindings[2]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public final void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag. It keeps hasPendingBindings true until executeBindings
                // runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }


    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so no change ever asks for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so clearing the flags is all a pass does. It still takes the lock,
            // matching the other writers.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
