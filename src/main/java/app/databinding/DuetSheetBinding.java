/*
 * Holds the grab handle, song name, divider and the two rows (rowSolo, rowDuet) of a sheet layout,
 * with no data bound. executeBindings only resets the flags, and the RoomViewModel passed to
 * setVariable is type-checked and then let go. The constructor maps seven views and requests one
 * pass that writes nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenmevik.karaoke.R;

import app.room3.RoomViewModel;

public class DuetSheetBinding extends RowItemBinding {

    public static final SparseIntArray viewIdIndex = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        viewIdIndex.put(R.id.grabHandle, 1);
        viewIdIndex.put(R.id.lblTitle, 2);
        viewIdIndex.put(R.id.lblSongName, 3);
        viewIdIndex.put(R.id.rowSolo, 4);
        viewIdIndex.put(R.id.rowDivider, 5);
        viewIdIndex.put(R.id.rowDuet, 6);
    }

    public DuetSheetBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at 0 and the six viewIdIndex ids at 1–6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIdIndex));
    }

    private DuetSheetBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (View) bindings[1], (TextView) bindings[3], (View) bindings[5],
                (LinearLayout) bindings[6], (LinearLayout) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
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
                // 0x2 is the only bit used here; any non-zero value keeps hasPendingBindings true
                // until executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (30 == variableId) {
            // A value of another type throws ClassCastException here. A RoomViewModel returns true
            // without being kept or triggering a rebind.
            RoomViewModel viewModel = (RoomViewModel) variable;
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every change callback is declined.
        return false;
    }
}
