/*
 * Binding for a layout with a container and a message view but no bound variables. Its
 * executeBindings writes nothing and only clears the dirty flags. invalidateAll sets the single
 * bit 1, hasPendingBindings reports true until the next pass clears it, and setVariable returns
 * true for every id without storing anything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.fenmevik.karaoke.R;

public class MessageItemBinding3 extends LabelBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        // The message view is found by id at slot 1; slot 0 is the root container, which is
        // reached through its tag.
        sViewsWithIds.put(R.id.message, 1);
    }

    public MessageItemBinding3(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 2, null, sViewsWithIds));
    }

    private MessageItemBinding3(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view,
                (LinearLayout) bindings[0],
                (TextView) bindings[1]);
        this.container.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so resetting the flags is the whole pass; afterwards
            // hasPendingBindings returns false.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        return true;
    }
}
