/*
 * Binding for a CoordinatorLayout root that holds a FragmentContainerView; no data is bound. The
 * constructor maps two views, clears the root's tag and schedules a bind. executeBindings only
 * clears mDirtyFlags, and setVariable accepts id 30 without storing the value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.fenmevik.karaoke.R;

import app.sync.ConversationViewModelHolder;

public class FragmentContainerBinding extends ViewBindingBase {

    /**
     * Only fragment_container is found by id, in slot 1; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_container, 1);
    }

    public long mDirtyFlags = -1L;

    public FragmentContainerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(0, root, bindingComponent);

        Object[] bindings = mapBindings(bindingComponent, root, 2,
                null,
                sViewsWithIds
        );
        FragmentContainerView fragmentContainer = (FragmentContainerView) bindings[1];

        ((CoordinatorLayout) bindings[0]).setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 (2) is the only flag set here. Since nothing is bound, it only keeps
            // hasPendingBindings true until executeBindings runs.
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i1) {
        // No LiveData is registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean setVariable(int i, @Nullable Object obj) {
        // Returns true for id 30 after casting the value to ConversationViewModelHolder, which
        // throws for another type. The value is not stored and no rebind is requested.
        if (30 == i) {
            ConversationViewModelHolder holder = (ConversationViewModelHolder) obj;
            return true;
        }
        return false;
    }
}
