/*
 * Holds the message text and three buttons (skip, sing video, sing audio) of a choice dialog that
 * has no bound data. Every view is mapped by id alone, setVariable stores nothing, and
 * executeBindings only clears the dirty flag. hasPendingBindings therefore reports false after the
 * first pass until invalidateAll sets the flag again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenmevik.karaoke.R;

public class SingChoiceDialogBinding extends StatsTextBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 4 are found by id; slot 0 is the root LinearLayout.
        sViewsWithIds.put(R.id.message, 1);
        sViewsWithIds.put(R.id.btnSkip, 2);
        sViewsWithIds.put(R.id.btnSingVideo, 3);
        sViewsWithIds.put(R.id.btnSingAudio, 4);
    }
    // dirty flag
    public long mDirtyFlags = -1L;

    public SingChoiceDialogBinding(DataBindingComponent bindingComponent, View root) {
        // The array size of 5 covers slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private SingChoiceDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments run from slot 4 down to slot 1, so the superclass receives btnSingAudio,
        // btnSingVideo, btnSkip and message in that order.
        super(bindingComponent, root,
        (TextView) bindings[4],
        (TextView) bindings[3],
        (TextView) bindings[2],
        (TextView) bindings[1]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // The single bit 0x1 is the only flag; nothing ORs other bits in.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Reports true for every id, although no value is kept.
            return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // With no expressions to run, a pass only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
}
