/*
 * Attaches a check-in layout, a root LinearLayout with one RecyclerView, to ViewBindingBase.
 * invalidateAll in the constructor sets the dirty flag and executeBindings clears it without
 * binding anything; setVariable recognises only one variable id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Task;

/**
 * Binding class for the check-in task layout. It accepts a {@link Task}
 * variable but binds nothing from it.
 */
public class CheckInBinding extends ViewBindingBase {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.recyclerViewCheckIn, 1);
    }

    public CheckInBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: slot 0 for the root LinearLayout and slot 1 for the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private CheckInBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(0, root, bindingComponent);
        // The base class keeps no reference to this view; it is only type-checked.
        RecyclerView recyclerViewCheckIn = (RecyclerView) bindings[1];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Uses bit 0x2 rather than 1; any nonzero value makes hasPendingBindings return true
            // until the next pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 22 is the id of the task variable
        if (22 == variableId) {
            // The cast throws ClassCastException if a value that is not a Task arrives under this
            // id; every other id falls through and returns false.
            Task task = (Task) variable;
            return true;
        }
        return false;
    }
}
