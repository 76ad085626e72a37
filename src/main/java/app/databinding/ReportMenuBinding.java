/*
 * Binds a menu layout holding menuReport and menuBlock. The constructor maps the views by id,
 * passes them and one tagged LinearLayout to BaseLinearBinding, tags the root and schedules a
 * first bind. No expressions are bound, so executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.fenmevik.karaoke.R;

public class ReportMenuBinding extends BaseLinearBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.menuReport, 1);
        viewIds.put(R.id.menuBlock, 2);
    }

    /**
     * The value -1 keeps a bind pending until the constructor's invalidateAll sets it to 1; any
     * nonzero value makes hasPendingBindings return true.
     */
    public long dirtyFlags = -1L;

    public ReportMenuBinding(DataBindingComponent bindingComponent, View view) {
        // The 3-slot array gets menuReport at slot 1 and menuBlock at slot 2 from viewIds, and
        // slot 0 from a binding tag.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, null, viewIds));
    }

    private ReportMenuBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (LinearLayout) bindings[2], (LinearLayout) bindings[1],
                (LinearLayout) bindings[0]);
        rightLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
