/*
 * Binds a screen that has a toolbar, a done button and a RecyclerView. None of these views carries
 * a binding expression, so there are no variables and executeBindings only clears the pending
 * flag. The constructor locates all views by id and passes the done button, list, toolbar and
 * divider line to ToolbarRecyclerBinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenmevik.karaoke.R;

public class ToolbarListBinding2 extends ToolbarRecyclerBinding {

    public long dirtyFlags = -1;

    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        // Slots 1 to 6 come from these ids, and slot 0 holds the root FrameLayout.
        viewIdMap.put(R.id.appBar, 1);
        viewIdMap.put(R.id.toolbar, 2);
        viewIdMap.put(R.id.toolbarTitle, 3);
        viewIdMap.put(R.id.btnDone, 4);
        viewIdMap.put(R.id.toolbarLine, 5);
        viewIdMap.put(R.id.recycler, 6);
    }

    public ToolbarListBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }

    private ToolbarListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
            (TextView) bindings[4],
            (RecyclerView) bindings[6],
            (Toolbar) bindings[2],
            (View) bindings[5]);
        ((FrameLayout) bindings[0]).setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // There is nothing to compute, so clearing the flag ends the pending work.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Sets one bit so that hasPendingBindings reports work until the next executeBindings
            // clears it.
            this.dirtyFlags = 0x1L;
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts any id without storing it and reports every variable as set.
        boolean variableSet = true;
        return variableSet;
    }

}
