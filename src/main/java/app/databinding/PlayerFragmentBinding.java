/*
 * Binds a one-view fragment layout: the root CoordinatorLayout plus the view with id fragment,
 * found through the viewIds table. It has no binding expressions, so the dirty-flag methods only
 * track whether a rebind is pending, and executeBindings merely clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.fenmevik.karaoke.R;
import app.room3.RoomViewModel;

public class PlayerFragmentBinding extends FragmentBaseBinding  {

    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.fragment, 1);
    }

    public PlayerFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots: slot 0 is the root and slot 1 is R.id.fragment from viewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewIds));
    }
    private PlayerFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // Overwritten at once by invalidateAll, which leaves only bit 0x2 set.
        this.mDirtyFlags = -1L;
        ((CoordinatorLayout) this.rootLayout).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Accepts variable id 30 but only casts it: a value of another type throws
        // ClassCastException, and nothing is stored or rebound. Other ids return false.
        if (30 == variableId) {
            RoomViewModel viewModel = (RoomViewModel) variable;
            return true;
        }
        return false;
    }

    // dirty flag
    public long mDirtyFlags;
}
