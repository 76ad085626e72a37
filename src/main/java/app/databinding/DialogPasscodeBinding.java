/*
 * Holds the passcode dialog's entry field, error text and cancel and OK buttons, located by id,
 * and binds no expressions. The dirty flags only record whether the pass after invalidation has
 * run, and executeBindings merely clears them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.utils.OtpEditText;

public class DialogPasscodeBinding extends OtpBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4 are filled by id, while slot 0 is the root LinearLayout found through its
        // tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.passcode, 1);
        sViewsWithIds.put(R.id.txtPasswordError, 2);
        sViewsWithIds.put(R.id.btnPasswordCancel, 3);
        sViewsWithIds.put(R.id.btnPasswordOk, 4);
    }
    /**
     * Starts at -1, and the constructor's invalidateAll then sets it to 0x1.
     */
    public long mDirtyFlags = -1L;

    public DialogPasscodeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private DialogPasscodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so the slot indices differ from the order
        // written above.
        super(bindingComponent, root
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (OtpEditText) bindings[1]
                , (TextView) bindings[2]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // 0x1 is the only bit used; it marks the one full pass still to run.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so changes never trigger a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Any variable id returns true, but nothing is stored.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
}
