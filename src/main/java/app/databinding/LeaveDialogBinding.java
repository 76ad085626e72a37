/*
 * Binds a dialog layout made of a title, a message and three buttons. It has no variables and no
 * expressions, so executeBindings only clears the pending flag. The constructor locates every view
 * through viewIdMap and passes the three buttons to TripleTextBinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenmevik.karaoke.R;

public class LeaveDialogBinding extends TripleTextBinding {

    public long dirtyFlags = -1;

    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        // All five views are located by id into slots 1 to 5, and slot 0 holds the root
        // LinearLayout.
        viewIdMap.put(R.id.lblTitle, 1);
        viewIdMap.put(R.id.lblMessage, 2);
        viewIdMap.put(R.id.btnMinimize, 3);
        viewIdMap.put(R.id.btnLeave, 4);
        viewIdMap.put(R.id.btnCancel, 5);
    }

    public LeaveDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    private LeaveDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 5, 4 and 3 are btnCancel, btnLeave and btnMinimize, in that order.
        super(bindingComponent, root,
            (TextView) bindings[5],
            (TextView) bindings[4],
            (TextView) bindings[3]);
        ((LinearLayout) bindings[0]).setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // There is nothing to compute, so clearing the flag is all that is needed to report no
            // pending work.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts any id without storing anything and reports every variable as set.
        boolean variableSet = true;
        return variableSet;
    }

}
