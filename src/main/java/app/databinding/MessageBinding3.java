/*
 * Binds a layout whose ConstraintLayout root holds a message view, and exposes only the root. No
 * view model value reaches the views, so a rebind only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenmevik.karaoke.R;

import app.recording.RecordingListViewModel;

public class MessageBinding3  extends SingleConstraintBinding {

    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags = -1L;

    public MessageBinding3(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 is the root, found by its layout tag, and 1 is the message view, found
        // through viewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewsWithIds));
    }

    private MessageBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout)bindings[0]);
        this.constraintRoot.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so a pass only clears the flags that make hasPendingBindings
            // report work.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // A non-null value that is not a RecordingListViewModel throws ClassCastException here;
        // any other id returns false.
        if (30 == variableId) {
            // the layout binds nothing from the view model; only its type is checked
            RecordingListViewModel viewModel = (RecordingListViewModel)variable;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so there is never a field change to handle.
        return false;
    }

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.message, 1);
    }
}
