/*
 * Binds the account reactivation layout, with a title, a description and two buttons, to
 * DualButtonBinding, handing it the logout button before the reactivate button. The binding
 * accepts a RecordingViewModel under variable id 30 but keeps no reference to it. executeBindings
 * therefore has nothing to apply and only clears the dirty bit set by invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenmevik.karaoke.R;

import app.profile.actions.RecordingViewModel;

@SuppressWarnings("all")
public class ReactivateAccountBinding extends DualButtonBinding {

    public static final SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.txtTitle, 1);
        viewIdToIndex.put(R.id.txtDescription, 2);
        viewIdToIndex.put(R.id.btnReactivate, 3);
        viewIdToIndex.put(R.id.btnLogout, 4);
    }

    public long dirtyFlags = -1L;
    public ReactivateAccountBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdToIndex));
    }

    private ReactivateAccountBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Button) bindings[4], (Button) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full rebind; setVariable adds no bits, so within this class
                // dirtyFlags only takes this value, 0 and its initial -1.
                dirtyFlags = 0x2L;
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

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 30 is accepted. The cast throws ClassCastException for any other type, null
        // passes, and the value is dropped after the check.
        if (30 == variableId) {
            RecordingViewModel viewModel = (RecordingViewModel) variable;
        }
        else {
            variableSet = false;
        }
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
