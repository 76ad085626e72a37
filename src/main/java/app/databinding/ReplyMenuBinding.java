/*
 * Attaches the comment reply menu, made of a root row and four menu rows, to its LinearRowBinding
 * base, and publishes the four rows again under menu names. executeBindings only clears the dirty
 * flag that invalidateAll sets in the constructor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenmevik.karaoke.R;

/**
 * Data binding for the comment reply menu layout.
 * Exposes no bindable variables, so bindings and variable updates are no-ops.
 */
public class ReplyMenuBinding extends LinearRowBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    // The menu rows under their layout ids; the same views as rowThree, rowOne, rowFour, rowTwo.
    public final LinearLayout menuReply;
    public final LinearLayout menuCopy;
    public final LinearLayout menuReport;
    public final LinearLayout menuDelete;

    static {
        // Slots 1 to 4 hold reply, copy, report and delete; slot 0 is the root row.
        sViewsWithIds.put(R.id.menuReply, 1);
        sViewsWithIds.put(R.id.menuCopy, 2);
        sViewsWithIds.put(R.id.menuReport, 3);
        sViewsWithIds.put(R.id.menuDelete, 4);
    }

    public ReplyMenuBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ReplyMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base receives the slots in the order 2, 4, 1, 3, 0; the alias assignments below
        // depend on this order to pair each menu name with its view.
        super(bindingComponent, root, (LinearLayout) bindings[2], (LinearLayout) bindings[4],
                (LinearLayout) bindings[1], (LinearLayout) bindings[3], (LinearLayout) bindings[0]);
        this.rowFive.setTag(null);
        // The aliases are assigned only after super returns, once the base's row fields hold their
        // views.
        this.menuReply = this.rowThree;
        this.menuCopy = this.rowOne;
        this.menuReport = this.rowFour;
        this.menuDelete = this.rowTwo;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id without storing it.
        boolean variableSet = true;
        return variableSet;
    }
}
