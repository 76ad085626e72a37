/*
 * Holds a layout of a title, divider, description text and list, with no data bound.
 * executeBindings only clears the dirty flags, and the view model given to setVariable is
 * type-checked and not kept. Construction maps six views, clears the root tag and requests one
 * pass that applies nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenmevik.karaoke.R;

import app.profile.actions.RecordingViewModel;

public class DescriptionListBinding extends ProfileSectionBinding {

    public static final SparseIntArray viewIdIndex = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        viewIdIndex.put(R.id.view, 1);
        viewIdIndex.put(R.id.lblTitle, 2);
        viewIdIndex.put(R.id.line, 3);
        viewIdIndex.put(R.id.lblDescription, 4);
        viewIdIndex.put(R.id.recycler_view, 5);
    }

    public DescriptionListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at index 0 and the five ids from viewIdIndex at 1–5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIdIndex));
    }

    private DescriptionListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (TextView) bindings[4],
                (TextView) bindings[2], (View) bindings[3], (RecyclerView) bindings[5], (View) bindings[1]);
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the whole pass; afterwards hasPendingBindings reports false
            // until the next invalidateAll.
            mDirtyFlags = 0L;
            return;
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
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (30 == variableId) {
            // The cast throws ClassCastException for any other type. A RecordingViewModel is
            // reported as handled but is neither stored nor marked dirty, so no rebind follows.
            RecordingViewModel viewModel = (RecordingViewModel) variable;
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
