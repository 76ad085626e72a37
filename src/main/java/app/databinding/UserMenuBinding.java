/*
 * Binds a user action menu of four rows (view profile, role, block and delete), each a
 * LinearLayout with a text label, under a LinearLayout root. No values are bound from variables,
 * so rebinding only clears the dirty flags and every variable is accepted.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenmevik.karaoke.R;

public class UserMenuBinding  extends GridItemBindingBase {

    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags = -1L;

    public UserMenuBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: 0 is the root, and 1 to 8 are the menu rows and their labels, found by id
        // through viewsWithIds in pairs of row then text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, viewsWithIds));
    }

    private UserMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LinearLayout)bindings[5], (LinearLayout)bindings[7], (LinearLayout)bindings[3], (LinearLayout)bindings[1], (LinearLayout)bindings[0], (TextView)bindings[6], (TextView)bindings[8], (TextView)bindings[4]);
        // fifthContainer receives bindings[0], the root, which is the only view whose binding tag
        // is cleared here.
        this.fifthContainer.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so there is never a field change to handle.
        return false;
    }

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.menuViewProfile, 1);
        viewsWithIds.put(R.id.txtViewProfile, 2);
        viewsWithIds.put(R.id.menuRole, 3);
        viewsWithIds.put(R.id.txtRole, 4);
        viewsWithIds.put(R.id.menuBlock, 5);
        viewsWithIds.put(R.id.txtBlock, 6);
        viewsWithIds.put(R.id.menuDelete, 7);
        viewsWithIds.put(R.id.txtDelete, 8);
    }
}
