/*
 * Binds a dialog layout with a title, a message, an action row and negative and positive buttons,
 * but has no variables or expressions to evaluate. The constructor maps the view tree into a
 * six-slot array and hands four text views to CountersBinding. After that, the dirty-flag methods
 * only track whether a rebind was requested and clear that request.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenmevik.karaoke.R;

public class DialogMessageBinding extends CountersBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root
     * LinearLayout, whose tag the constructor clears.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.lblTitle, 1);
        viewIdMap.put(R.id.lblMessage, 2);
        viewIdMap.put(R.id.buttonAction, 3);
        viewIdMap.put(R.id.btnNegative, 4);
        viewIdMap.put(R.id.btnPositive, 5);
    }

    public long dirtyFlags = -1L;

    public DialogMessageBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, null, viewIdMap));
    }

    private DialogMessageBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (TextView) bindings[4]
              ,(TextView) bindings[5]
              ,(TextView) bindings[2]
              ,(TextView) bindings[1]);
        LinearLayout buttonAction = (LinearLayout) bindings[3];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(view);
        // Sets the single flag bit 0x1 and schedules a rebind; executeBindings only clears it
        // again without touching any view.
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Reports every variable id as handled without storing the value.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
