/*
 * Binds the edit-menu popup layout and has no data-bound expressions. The public constructor maps
 * the view tree into a four-slot array using the ids table. The private constructor casts those
 * slots for the parent binding, clears the root tag and schedules a first rebind. The dirty flags
 * are its only state, and executeBindings just resets them to zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenmevik.karaoke.R;

public class EditMenuPopupBinding extends TripleLayoutBinding  {

    /**
     * Maps each view id to its slot in the array that mapBindings builds; slot 0 holds the root
     * layout, so the id slots start at 1.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.menuContinue, 1);
        sViewsWithIds.put(R.id.txtPrivacy, 2);
        sViewsWithIds.put(R.id.menuDelete, 3);
    }
    /**
     * Overwritten with 0x1 by invalidateAll in the constructor; any nonzero value keeps
     * hasPendingBindings returning true until executeBindings resets it to 0.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public EditMenuPopupBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private EditMenuPopupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order 1, 3, 0: menuContinue, menuDelete, then the root layout as
        // thirdLayout.
        super(bindingComponent, root
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[0]
            );
        this.thirdLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for every variable id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
}
