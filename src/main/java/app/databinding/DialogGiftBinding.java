/*
 * Holds the gift dialog's views found by id and binds no expressions. Its dirty flags only record
 * whether the single pass after inflation or invalidation has run, and executeBindings does
 * nothing but clear them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.fenmevik.karaoke.R;

public class DialogGiftBinding extends ButtonListBinding2 {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4 are filled by id; slot 0 is the root, found through its layout tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvDesc, 1);
        sViewsWithIds.put(R.id.rvGift, 2);
        sViewsWithIds.put(R.id.tvRule, 3);
        sViewsWithIds.put(R.id.btnSend, 4);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x1.
     */
    public long mDirtyFlags = -1L;

    public DialogGiftBinding(DataBindingComponent bindingComponent, View root) {
        // The null includes argument means mapBindings inflates no nested layouts into the 5
        // slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private DialogGiftBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (MaterialButton) bindings[4]
                , (RecyclerView) bindings[2]
                , (TextView) bindings[3]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value means the first pass has not yet cleared the flags.
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // 0x1 is the only bit this binding uses; it stands for a full rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable is registered, so no field change ever needs a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Every variable id is accepted and discarded, because the layout binds no variables.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
}
