/*
 * Binds an inflated layout holding a description, a diamond list, a rule text and a send button to
 * the fields of ButtonListBinding, finding the views through viewIdToIndex. The public constructor
 * maps the view tree into a five-slot array and hands three of those views to the superclass.
 * invalidateAll, hasPendingBindings and executeBindings then share dirtyFlags; no expressions are
 * bound, so a rebind only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.fenmevik.karaoke.R;

@SuppressWarnings("all")
public class DiamondSendBinding extends ButtonListBinding {

    /**
     * Maps each layout view id to its slot in the array that mapBindings fills; slot 0 is the
     * root, so ids start at 1, and every index must stay below the count 5 passed in the
     * constructor.
     */
    public static final SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.tvDesc, 1);
        viewIdToIndex.put(R.id.rvDiamond, 2);
        viewIdToIndex.put(R.id.tvRule, 3);
        viewIdToIndex.put(R.id.btnSend, 4);
    }

    public long dirtyFlags = -1L;
    public DiamondSendBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdToIndex));
    }

    private DiamondSendBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (MaterialButton) bindings[4], (RecyclerView) bindings[2],
                (TextView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any variable id and keeps nothing, so callers get true whatever they pass.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
