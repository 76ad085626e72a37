/*
 * Binds a tool entry layout containing an icon and a label. The constructors map the root and the
 * two mapped ids into a three-slot array, verify the view types by casting and schedule a first
 * pass. dirtyFlags works like the other generated bindings: invalidateAll sets it,
 * hasPendingBindings checks it, and executeBindings clears it without writing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.fenmevik.karaoke.R;

/**
 * Item layout for tool entries.
 */
public class ToolItemBinding extends ViewBindingBase {
    // Maps view ids to their index in the bindings array.
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Initial all-bits value. The constructor's invalidateAll overwrites it with 1.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.tool_icon, 1);
        viewIdMap.put(R.id.tool_label, 2);
    }

    public ToolItemBinding(DataBindingComponent bindingComponent, View view) {
        // Size 3 is the root slot plus tool_icon at 1 and tool_label at 2.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, null, viewIdMap));
    }

    private ToolItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments go in the order ViewBindingBase's constructor declares, which differs from the
        // other bindings.
        super(0, view, bindingComponent);
        // Views without a field here are only type-checked.
        ImageView toolIcon = (ImageView) bindings[1];
        // A layout whose view types differ fails here with ClassCastException during construction.
        TextView toolLabel = (TextView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Attaches this binding to the root view so it can be retrieved from that view later.
        setRootTag(view);
        invalidateAll();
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
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this class uses.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int i, Object parent) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int i, Object o, int i2) {
        // Nothing is observed, so field changes are ignored.
        return false;
    }
}
