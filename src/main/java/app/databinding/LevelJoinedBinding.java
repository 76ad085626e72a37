/*
 * Binds a layout with a level label and a joined-name label. The public constructor maps the
 * root's views into three slots, and the private one passes the root and both labels to the
 * parent. No expressions are evaluated, so executeBindings only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.room3.RoomViewModel;

import com.fenmevik.karaoke.R;

public class LevelJoinedBinding extends LinearTextBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.lblLevel, 1);
        viewIdMap.put(R.id.lblJoinedFullName, 2);
    }

    /**
     * Constructor
     **/
    public LevelJoinedBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: slot 0 for the root LinearLayout, and slots 1 and 2 from viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private LevelJoinedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes slot 2 (lblJoinedFullName) before slot 1 (lblLevel). Swapping the two casts would
        // hand each label to the other parent field.
        super(bindingComponent, root,
                (LinearLayout) bindings[0],
                (TextView) bindings[2],
                (TextView) bindings[1]);

        this.container.setTag(null);

        this.setRootTag(root);
        this.invalidateAll();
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
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces all pending bits with bit 2, which only marks a bind as pending.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object o, int i1) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // A value that is not a RoomViewModel throws ClassCastException; null passes and still
            // returns true.
            case 30:
                // the view model is not bound by this layout
                RoomViewModel vm = (RoomViewModel) variable;
                return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Only resets the flags; no view is written.
            this.dirtyFlags = 0;
        }
    }
}
