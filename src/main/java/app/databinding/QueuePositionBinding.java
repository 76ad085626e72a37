/*
 * Binds a queue position input dialog layout to the fields of TextInputBinding and binds no data.
 * The constructor maps four slots (root, description text, position edit field, error text)
 * through viewIndexes, clears the root's tag and schedules a rebind; the flag methods only track
 * that one pending pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenmevik.karaoke.R;

public class QueuePositionBinding extends TextInputBinding {

    public QueuePositionBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Slots 1 to 3 come from viewIndexes by id, and slot 0 is the root LinearLayout.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, null, viewIndexes));
    }
    private QueuePositionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The edit field at slot 2 and the two text views at slots 1 and 3 must keep these types,
        // or the casts fail at construction.
        super(bindingComponent, root, (EditText) bindings[2], (TextView) bindings[1],
            (TextView) bindings[3]);

        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static final SparseIntArray viewIndexes;

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                pendingFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return pendingFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // With no data to bind, a pass just clears the flag.
            pendingFlags = 0;
        }
    }
    /**
     * Starts at -1 so every bit is pending until invalidateAll sets it to 1.
     */
    public long pendingFlags = -1L;


    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.txtDescriptionQueue, 1);
        viewIndexes.put(R.id.editTextPosition, 2);
        viewIndexes.put(R.id.txtError, 3);
    }

}
