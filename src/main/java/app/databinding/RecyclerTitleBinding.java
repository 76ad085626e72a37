/*
 * Binds a layout with a LinearLayout root, a title label and a RecyclerView, and exposes only the
 * RecyclerView to the base class. The layout has no bound expressions, so rebinding only clears
 * the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenmevik.karaoke.R;

public class RecyclerTitleBinding  extends RecyclerBinding {

    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags = -1L;

    public RecyclerTitleBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the root, 1 the title label and 2 the RecyclerView; the last two are
        // found by id through viewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewsWithIds));
    }

    private RecyclerTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only slot 2 goes to the base. The root LinearLayout is kept in no field; only its
        // binding tag is cleared, and the title label is not stored at all.
        super(bindingComponent, root, (RecyclerView)bindings[2]);
        ((LinearLayout)bindings[0]).setTag((Object)null);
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
        // Returns true for every id and value without storing anything, so callers always see the
        // variable as accepted.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.lblTitle, 1);
        viewsWithIds.put(R.id.recyclerView, 2);
    }
}
