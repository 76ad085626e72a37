/*
 * Binds a layout made of a container and a RecyclerView that holds no binding expressions, so
 * executeBindings only clears the pending flags. It still keeps the dirty-flag bookkeeping, so
 * hasPendingBindings reports whether a rebind was requested since the last pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenmevik.karaoke.R;

import app.sing.DuetViewModel;

public class RecyclerListBinding extends SimpleListBinding {

    /**
     * -1 marks the binding as pending until executeBindings has run once.
     */
    public long dirtyFlags = -1L;

    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
        viewIndexMap.put(R.id.recycler_view, 1);
    }

    public RecyclerListBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots are filled: the root container in slot 0 from its binding tag, and the
        // RecyclerView in slot 1 from the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewIndexMap));
    }

    private RecyclerListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                ((LinearLayout) bindings[0]),
                ((RecyclerView) bindings[1]));

        this.container.setTag(null);

        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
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
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // the view model variable (id 30) is accepted but nothing in this layout uses it
        if (30 == variableId) {
            // The cast throws ClassCastException for anything other than a DuetViewModel, so a
            // value of the wrong type fails here.
            DuetViewModel viewModel = (DuetViewModel) variable;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData is registered, so no field change can require a rebind.
        return false;
    }
}
