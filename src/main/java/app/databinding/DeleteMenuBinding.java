/*
 * Binds a menu layout holding menuDelete and txtDelete. The constructor maps views into an array,
 * hands two of them to TwoContainerBinding, tags the root and schedules a first bind. No
 * expressions are bound, so executeBindings only clears the dirty flag that hasPendingBindings
 * reads.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.fenmevik.karaoke.R;

public class DeleteMenuBinding extends TwoContainerBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.menuDelete, 1);
        viewIds.put(R.id.txtDelete, 2);
    }

    /**
     * The value -1 keeps a bind pending until the constructor's invalidateAll sets it to 1.
     */
    public long dirtyFlags = -1L;

    public DeleteMenuBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills a 3-slot array: slots 1 and 2 come from the ids in viewIds, and slot 0
        // comes from a binding tag.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, null, viewIds));
    }

    private DeleteMenuBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (LinearLayout) bindings[1], (LinearLayout) bindings[0]);
        secondContainer.setTag(null);
        setRootTag(view);
        invalidateAll();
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
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
