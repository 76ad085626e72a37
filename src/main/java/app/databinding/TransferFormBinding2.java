/*
 * Binds a form layout with total, receivers and time inputs, each with a divider and an error
 * text, plus back and send buttons, without any data expressions. The constructor places 23 views
 * by id into 24 slots and passes the needed ones to EditFormBinding. The dirty flag records only
 * whether an invalidateAll is still waiting for executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenmevik.karaoke.R;

public class TransferFormBinding2 extends EditFormBinding {
    //--------------------------------------
    public static final SparseIntArray VIEW_IDS;
    //--------------------------------------
    public long dirtyFlags = -1L;
    //--------------------------------------
    // Initialize
    static {
        VIEW_IDS = new SparseIntArray();
        // Each slot index here is the one the constructor reads below, so a changed index has to
        // be matched in the cast list.
        VIEW_IDS.put(R.id.btnBack, 1);
        VIEW_IDS.put(R.id.tvTitle, 2);
        VIEW_IDS.put(R.id.scrollView, 3);
        VIEW_IDS.put(R.id.formContainer, 4);
        VIEW_IDS.put(R.id.tvLabelTotal, 5);
        VIEW_IDS.put(R.id.tilTotal, 6);
        VIEW_IDS.put(R.id.edtTotal, 7);
        VIEW_IDS.put(R.id.dividerTotal, 8);
        VIEW_IDS.put(R.id.tvErrorTotal, 9);
        VIEW_IDS.put(R.id.tvLabelReceivers, 10);
        VIEW_IDS.put(R.id.tilReceivers, 11);
        VIEW_IDS.put(R.id.edtReceivers, 12);
        VIEW_IDS.put(R.id.dividerReceivers, 13);
        VIEW_IDS.put(R.id.tvErrorReceivers, 14);
        VIEW_IDS.put(R.id.tvLabelTime, 15);
        VIEW_IDS.put(R.id.tilTime, 16);
        VIEW_IDS.put(R.id.edtTime, 17);
        VIEW_IDS.put(R.id.dividerTime, 18);
        VIEW_IDS.put(R.id.tvErrorTime, 19);
        VIEW_IDS.put(R.id.bottomArea, 20);
        VIEW_IDS.put(R.id.tvRule, 21);
        VIEW_IDS.put(R.id.btnSend, 22);
        VIEW_IDS.put(R.id.guideline, 23);
    }

    //--------------------------------------
    // Constructor
    public TransferFormBinding2(DataBindingComponent bindingComponent, View root) {
        // 24 slots: the root at 0 plus the 23 id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, null, VIEW_IDS));
    }

    private TransferFormBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional; each index must hold a view of the cast type, otherwise
        // construction fails with ClassCastException.
        super(bindingComponent, root,
                (ConstraintLayout) bindings[20],
                (ImageView) bindings[1],
                (MaterialButton) bindings[22],
                (View) bindings[13],
                (View) bindings[18],
                (View) bindings[8],
                (TextInputEditText) bindings[12],
                (TextInputEditText) bindings[17],
                (TextInputEditText) bindings[7],
                (ConstraintLayout) bindings[0],
                (NestedScrollView) bindings[3],
                (TextView) bindings[14],
                (TextView) bindings[19],
                (TextView) bindings[9],
                (TextView) bindings[21]);
        // formLayout's tag is cleared once mapBindings has located it.
        this.formLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x1 and schedules a pass, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There are no bound expressions, so executing only clears the flag, which makes
            // hasPendingBindings false.
            dirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are registered, so no field change marks the form dirty.
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // Returns true for any id without storing the value, so callers see every variable as
        // accepted while the views stay unchanged.
        return true;
    }
}
