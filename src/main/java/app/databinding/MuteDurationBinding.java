/*
 * Binds a menu of five duration choices, each a LinearLayout, with no variables or observed
 * fields. The constructor maps the views and passes them to MenuDialogBindingBase. executeBindings
 * only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.fenmevik.karaoke.R;

public class MuteDurationBinding extends MenuDialogBindingBase {
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.menu15minus, 1);
        sViewsWithIds.put(R.id.menu1hour, 2);
        sViewsWithIds.put(R.id.menu8hour, 3);
        sViewsWithIds.put(R.id.menu24hour, 4);
        sViewsWithIds.put(R.id.menuUntil, 5);
    }

    public MuteDurationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // There are six slots: slot 0 is the root layout, found by its binding tag, and slots 1 to
        // 5 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private MuteDurationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 (menu24hour) is passed before slot 3 (menu8hour), following the base
        // constructor's parameter order.
        super(bindingComponent, root, (LinearLayout) bindings[1]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[0]
                );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings true until executeBindings runs.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as handled without storing anything, as this class has no
        // variable field to store into.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
