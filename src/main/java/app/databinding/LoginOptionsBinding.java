/*
 * Builds the binding for the login options dialog, whose layout has no binding expressions. The
 * constructor locates the views through mapBindings and hands the two buttons and three labels to
 * ConfirmDialogBinding. executeBindings only clears the dirty flags, while invalidateAll and
 * setVariable let the generic binding calls work unchanged.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenmevik.karaoke.R;

import app.login.LoginViewModel;

public class LoginOptionsBinding extends ConfirmDialogBinding  {
    /**
     * Every view apart from the root is found by id: slots 1 to 8 come from this map, and slot 0
     * is the root ConstraintLayout.
     */
    public static final SparseIntArray ID_INDEX_MAP = new SparseIntArray();
    public long mDirtyFlags = -1L;
    static {
        ID_INDEX_MAP.put(R.id.txtTitle, 1);
        ID_INDEX_MAP.put(R.id.layoutLoginFb, 2);
        ID_INDEX_MAP.put(R.id.btnLoginFb, 3);
        ID_INDEX_MAP.put(R.id.lblLastLoginFacebook, 4);
        ID_INDEX_MAP.put(R.id.layoutLoginGoogle, 5);
        ID_INDEX_MAP.put(R.id.btnLoginGoogle, 6);
        ID_INDEX_MAP.put(R.id.lblLastLoginGoogle, 7);
        ID_INDEX_MAP.put(R.id.txtPolicy, 8);
    }

    public LoginOptionsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, ID_INDEX_MAP));
    }

    private LoginOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base receives the two login buttons, their last-login labels and the policy text, in
        // the order its constructor expects.
        super(bindingComponent, root, (Button) bindings[3], (Button) bindings[6], (TextView) bindings[4], (TextView) bindings[7], (TextView) bindings[8]);
        RelativeLayout layoutLoginFb = (RelativeLayout) bindings[2];
        RelativeLayout layoutLoginGoogle = (RelativeLayout) bindings[5];
        TextView txtTitle = (TextView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound, so the pass only resets the flags, which makes hasPendingBindings
        // return false afterwards.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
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
    public final void invalidateAll() {
        synchronized(this) {
            // Sets bit 0x2, so hasPendingBindings stays true from construction until the first
            // executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // Id 30 is accepted after a cast to LoginViewModel, so a non-null value of another type
        // throws ClassCastException.
        if (30 == variableId) {
            LoginViewModel loginViewModel = (LoginViewModel) variable;
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change can trigger a rebind.
        return false;
    }
}
