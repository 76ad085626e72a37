/*
 * Binds a four-row message menu (reply, copy, unsend, delete) that has no data expressions. The
 * constructor maps the rows into slots, hands them to LinearRowBinding and exposes them again
 * under their layout-id names. The flag methods only track whether a rebind is pending, and
 * executeBindings just clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.fenmevik.karaoke.R;

public class MessageMenuBinding extends LinearRowBinding  {

    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // Slot numbers for mapBindings; slot 0 is taken by the root, so ids start at 1 and the
        // array needs five entries.
        viewIds.put(R.id.menuReply, 1);
        viewIds.put(R.id.menuCopy, 2);
        viewIds.put(R.id.menuUnsend, 3);
        viewIds.put(R.id.menuDelete, 4);
    }

    public MessageMenuBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIds));
    }
    private MessageMenuBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the base in the order 2, 4, 1, 3, 0. The menu aliases below must name
        // whichever row received each slot, so change both lists together.
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.rowFive.setTag(null);
        this.menuReply = this.rowThree;
        this.menuCopy = this.rowOne;
        this.menuUnsend = this.rowFour;
        this.menuDelete = this.rowTwo;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with a single pending bit.
                mDirtyFlags = 0x1L;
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for every id without storing the value, so any variable set on this binding
        // is accepted and ignored.
        return true;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /** The menu rows under their layout ids (slots 1 to 4). */
    public final android.widget.LinearLayout menuReply;
    public final android.widget.LinearLayout menuCopy;
    public final android.widget.LinearLayout menuUnsend;
    public final android.widget.LinearLayout menuDelete;
}
