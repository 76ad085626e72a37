/*
 * Binding for a ConstraintLayout that holds a single message TextView; no data is bound. The
 * constructor maps two views, passes the root to SingleConstraintBinding, clears the root's tag
 * and schedules a bind. executeBindings only resets mDirtyFlags, and setVariable accepts id 30
 * with a SongSearchViewModel without keeping it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenmevik.karaoke.R;

import app.search2.SongSearchViewModel;

public class MessageBinding extends SingleConstraintBinding {

    /**
     * Slot 1 is the message view, found by id; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.message, 1);
    }

    public long mDirtyFlags = -1L;

    public MessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2,
                null,
                sViewsWithIds
        ));
    }

    // The looked-up views are handed to the superclass in one pass.
    private MessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0]);
        TextView message = (TextView) bindings[1];

        ((ConstraintLayout) bindings[0]).setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int type, Object object, int i2) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        if (30 == variableId) {
            SongSearchViewModel viewModel = (SongSearchViewModel) value;
            return true;
        }
        return false;
    }
}
