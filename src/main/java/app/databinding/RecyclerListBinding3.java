/*
 * Binds a layout made of a ConstraintLayout root holding a RecyclerView, with no expressions to
 * evaluate. The constructor maps two slots and clears the root's tag. The dirty-flag methods only
 * record and clear rebind requests, and setVariable reports only id 30 as handled.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.profile.actions.RecordingViewModel;

import com.fenmevik.karaoke.R;

public class RecyclerListBinding3 extends RecyclerListBinding2 {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // The RecyclerView is slot 1 by id; slot 0 is the root ConstraintLayout.
        viewIdMap.put(R.id.recycler_view, 1);
    }

    public long dirtyFlags = -1L;

    public RecyclerListBinding3(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, null, viewIdMap));
    }

    private RecyclerListBinding3(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ConstraintLayout) bindings[0], (RecyclerView) bindings[1]);
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit this binding sets; executeBindings clears it without touching
            // any view.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean handled = true;

        if (30 == variableId) {
            // The value is cast to ProfileViewModel, so a different type passed as id 30 fails
            // with ClassCastException.
            app.profile.ProfileViewModel viewModel = (app.profile.ProfileViewModel) variable;
        }
        else {
            handled = false;
        }
        return handled;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every change callback is declined.
        switch (localFieldId) {
        default:
            return false;
        }
    }

}
