/*
 * Binds a host layout with an app bar, toolbar, title and fragment container, none of which change
 * with data. The constructor maps five slots, hands three views to AbstractToolbarBinding and
 * type-checks the FragmentContainerView. It then clears the root ConstraintLayout tag before
 * scheduling a rebind. Only variable id 30 is accepted, as a ListViewModel that is cast and then
 * dropped. Dirty state is a single flag that invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.fenmevik.karaoke.R;
import app.viewmodel.ListViewModel;

public class FragmentHostBinding extends AbstractToolbarBinding  {

    /**
     * Slot 0 is the root ConstraintLayout, and appBar, toolbar, toolbarTitle and
     * fragment_container fill slots 1 to 4.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.toolbarTitle, 3);
        sViewsWithIds.put(R.id.fragment_container, 4);
    }
    // dirty flag
    public long mDirtyFlags = -1L;

    public FragmentHostBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentHostBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
        , (AppBarLayout) bindings[1]
        , (Toolbar) bindings[2]
        , (TextView) bindings[3]
        );
        // the fragment container is not kept by the base class and is only type-checked
        FragmentContainerView fragmentContainer = (FragmentContainerView) bindings[4];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the pending flag and asks for a rebind, so hasPendingBindings returns true right
        // after construction.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2L;
        }
        super.requestRebind();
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (30 == variableId) {
            // the variable is only type-checked; this layout binds nothing from it
            ListViewModel adapter = (ListViewModel) variable;
        }
        else {
            // Any other id returns false, which lets a caller that sets variables generically see
            // that this layout lacks it.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData is ever registered, so no change can arrive here.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
