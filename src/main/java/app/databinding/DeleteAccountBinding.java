/*
 * Binds a six-view layout that no data expression updates. The constructor finds the views with
 * mapBindings, hands five of them to AbstractAppBarBinding, clears the root tag and schedules one
 * rebind. mDirtyFlags only shows whether that rebind is still pending, since setVariable,
 * onFieldChange and executeBindings change no view. The order is the constructor, then
 * invalidateAll through requestRebind, then executeBindings, which sets the flag back to zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.appbar.AppBarLayout;
import com.fenmevik.karaoke.R;
import app.profile.actions.RecordingViewModel;

public class DeleteAccountBinding extends AbstractAppBarBinding  {

    /**
     * Maps each view id to its slot in the array that mapBindings returns, with the root
     * LinearLayout in slot 0. For example, btnDelete lands in slot 5 and is passed to the base
     * class as a TextView.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.toolbarLine, 3);
        sViewsWithIds.put(R.id.txtDeleteAccountDescription, 4);
        sViewsWithIds.put(R.id.btnDelete, 5);
    }
    // dirty flag
    public long mDirtyFlags = -1L;

    public DeleteAccountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 sizes the array for the root plus the five id slots above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private DeleteAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
        , (AppBarLayout) bindings[1]
        , (TextView) bindings[5]
        , (Toolbar) bindings[2]
        , (View) bindings[3]
        , (TextView) bindings[4]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks a rebind as pending, and hasPendingBindings returns true
                // until executeBindings writes 0.
                mDirtyFlags = 2L;
        }
        super.requestRebind();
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 30 is accepted, and a value that is not a RecordingViewModel makes the cast
        // throw. Any other id returns false, so the caller learns that this layout has no such
        // variable.
        if (30 == variableId) {
            // the variable is only type-checked; this layout binds nothing from it
            RecordingViewModel adapter = (RecordingViewModel) variable;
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
            mDirtyFlags = 0;
        }
    }
}
