/*
 * Binds a message menu row made of an avatar, a message text view and a delete item inside a root
 * LinearLayout. Nothing is computed from a variable, so executeBindings only clears the pending
 * bits. Every variable id is accepted.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenmevik.karaoke.R;

public class MessageMenuItemBinding extends ItemRowBindingBase {

    /**
     * Gives the avatar, message and delete views slots 1 to 3. Slot 0, the root LinearLayout, is
     * found through its binding tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.message, 2);
        sViewsWithIds.put(R.id.menuDelete, 3);
    }

    public MessageMenuItemBinding(androidx.databinding.DataBindingComponent component, View view) {
        // Four slots: the tagged root plus the three views with ids.
        this(component, view, mapBindings(component, view, 4, null, sViewsWithIds));
    }

    
    private MessageMenuItemBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        // The base class takes the avatar, the delete layout, the message text and the root
        // layout, in that order, which differs from the slot order.
        super(component, view, (ImageView) bindings[1], (LinearLayout) bindings[3], (TextView) bindings[2],
                (LinearLayout) bindings[0]);
        // Only the root carried a binding tag, so only its tag needs clearing.
        this.layoutFooter.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings clears the bits.
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    /**
     * Marks every binding as dirty and schedules a rebind.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any non-zero value marks a pass as pending; with no bound expressions the exact bit
            // has no further use.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        // Returns true for every id, so any variable set on this binding reports as handled and
        // triggers no rebind.
        return true;
    }
}
