/*
 * Binds a coordinator layout whose one mapped id is the fragment container. The layout has no view
 * updates, so executeBindings only clears the dirty flags that the constructor and invalidateAll
 * set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenmevik.karaoke.R;

import app.sing.DuetViewModel;

public class FragmentContainerBinding2 extends ViewBindingBase {
    /**
     * Maps a view id to its slot in the array mapBindings returns; slot 0 is the root, which the
     * private constructor casts to CoordinatorLayout.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    public long dirtyFlags = -1L;
    static {
        VIEW_ID_INDEX.put(R.id.fragment_container, 1);
    }
    public FragmentContainerBinding2(final DataBindingComponent component, final View v) {
        // Two slots: the root and the fragment container.
        this(component, v, mapBindings(component, v, 2, null, FragmentContainerBinding2.VIEW_ID_INDEX));
    }
    private FragmentContainerBinding2(final DataBindingComponent component, final View v, final Object[] bindings) {
        super(0, v, component);
        ((CoordinatorLayout)bindings[0]).setTag(null);
        this.setRootTag(v);
        this.invalidateAll();
    }
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // A single bit; any nonzero value makes hasPendingBindings true until executeBindings
            // runs.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }
    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
    @Override
    public final boolean setVariable(final int n, final Object o) {
        // Only variable id 30 is reported as handled; every other id returns false.
        if (30 == n) {
            final DuetViewModel viewModel = (DuetViewModel)o;
            return true;
        }
        return false;
    }
}
