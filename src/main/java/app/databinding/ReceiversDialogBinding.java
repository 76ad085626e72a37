/*
 * Binds a receivers dialog layout that has no variables and no observed data. The constructor
 * locates its views once and hands them to the superclass, and the rebind cycle only clears the
 * dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public class ReceiversDialogBinding extends ProgressListBinding3 {

    /**
     * Maps each layout view id to its slot in the array mapBindings returns; slot 0 is left for
     * the root layout, which is passed on as bindings[0].
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.imgReceiversCardBg, 1);
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.tvReceiversTitle, 2);
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.rvReceivers, 3);
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.progress, 4);
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.btnReceiversClose, 5);
    }
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ReceiversDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots cover the root at 0 and the five id-mapped views at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ReceiversDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[5], (ConstraintLayout) bindings[0],
            (ProgressBar) bindings[4], (RecyclerView) bindings[3]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // A single bit is enough to mark the whole binding stale, since there are no
                // variables or fields to track separately.
                mDirtyFlags = 0x1L;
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
            // Clearing the flags is the whole rebind, so hasPendingBindings turns false once this
            // runs.
            mDirtyFlags = 0;
        }
    }
}
