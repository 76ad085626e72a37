package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.e_2;
import androidx.databinding.o_2;

import com.fenmevik.karaoke.R;

/**
 * Binds no data. b() only clears the flags, and the views are reachable as typed fields of the
 * base class.
 */
public class UserMenuBinding  extends GridItemBindingBase {

    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags = -1L;

    public UserMenuBinding(e_2 bindingComponent, View root) {
        this(bindingComponent, root, o_2.k(root, 9, null, viewsWithIds));
    }

    private UserMenuBinding(e_2 bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is passed as a LinearLayout. Slot 2 is not passed.
        super(bindingComponent, root, (LinearLayout)bindings[5], (LinearLayout)bindings[7], (LinearLayout)bindings[3], (LinearLayout)bindings[1], (LinearLayout)bindings[0], (TextView)bindings[6], (TextView)bindings[8], (TextView)bindings[4]);
        this.fifthContainer.setTag((Object)null);
        this.r(root);
        this.i();
    }

    @Override
    public final void b() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final void i() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        this.n();
    }

    @Override
    public final boolean g() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * Accepts every variable id and value and stores nothing.
     */
    @Override
    public final boolean s(int variableId, Object variable) {
        return true;
    }

    @Override
    public final boolean l(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        // Uses slots 1 to 8, which fits the count of 9 passed at construction.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.ViewIds.menuViewProfile, 1);
        viewsWithIds.put(R.ViewIds.txtViewProfile, 2);
        viewsWithIds.put(R.ViewIds.menuRole, 3);
        viewsWithIds.put(R.ViewIds.txtRole, 4);
        viewsWithIds.put(R.ViewIds.menuBlock, 5);
        viewsWithIds.put(R.ViewIds.txtBlock, 6);
        viewsWithIds.put(R.ViewIds.menuDelete, 7);
        viewsWithIds.put(R.ViewIds.txtDelete, 8);
    }
}
