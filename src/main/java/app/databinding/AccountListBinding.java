/*
 * Binds the account switcher list layout. The public constructor gathers the layout's views into
 * an eight-slot array through viewIdMap. The private constructor passes the add-account row, its
 * icon and two labels, the recycler view and the working overlay to RoomBindingBase. dirtyFlags
 * records whether a binding pass is pending: invalidateAll sets it and requests a rebind, and
 * executeBindings only clears it, because no view here is written from a variable.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import account.AccountSwitcherViewModel;

import com.fenmevik.karaoke.R;

/**
 * Account switcher list layout.
 */
public class AccountListBinding extends RoomBindingBase {
    // Maps view ids to their index in the bindings array.
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 2 straight
     * away, and executeBindings later resets it to 0.
     */
    public long dirtyFlags = -1L;

    static {
        // Slot 0 is kept for the root FrameLayout, so ids take slots 1 to 7.
        viewIdMap.put(R.id.lblTitle, 1);
        viewIdMap.put(R.id.recyclerView, 2);
        viewIdMap.put(R.id.btnAddAccount, 3);
        viewIdMap.put(R.id.iconAddAccount, 4);
        viewIdMap.put(R.id.lblAddAccount, 5);
        viewIdMap.put(R.id.lblAddAccountNote, 6);
        viewIdMap.put(R.id.workingOverlay, 7);
    }

    public AccountListBinding(DataBindingComponent bindingComponent, View view) {
        // The size 8 covers the root plus the seven mapped ids. A new id added to viewIdMap needs
        // this count raised, or its slot falls outside the array.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, null, viewIdMap));
    }

    private AccountListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The slot order passed here must match the superclass constructor's parameter order. Slot
        // 1, the title, is not passed on.
        super(bindingComponent, view, (LinearLayout) bindings[3], (AppCompatImageView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (RecyclerView) bindings[2], (FrameLayout) bindings[7]);
        // The title view is only type-checked.
        TextView titleLabel = (TextView) bindings[1];
        ((FrameLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view, so code holding only the view can look the binding
        // up again.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Locks on this so the reset cannot interleave with invalidateAll or hasPendingBindings
        // running on another thread.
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
            // 2 is the only bit this class sets. hasPendingBindings treats any nonzero value as
            // pending.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Only variable id 30 belongs to this layout. Any other id returns false, so the caller
        // knows this binding did not take it.
        if (30 != i) {
            return false;
        }
        AccountSwitcherViewModel viewModel = (AccountSwitcherViewModel) obj;
        return true;
    }

    @Override
    public final boolean onFieldChange(int i, Object o, int i2) {
        // No observable fields are registered here, so a field change never triggers a rebind.
        return false;
    }
}
