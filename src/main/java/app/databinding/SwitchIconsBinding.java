/*
 * Attaches a switch menu layout, five icon and label pairs under a root LinearLayout, to
 * ViewBindingBase. The constructor looks up all eleven views but keeps no field for any of them,
 * so the icons and labels are not reachable through this binding. The dirty flag is the only
 * state, and no view is bound from it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenmevik.karaoke.R;

public class SwitchIconsBinding extends ViewBindingBase {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        // Odd slots 1, 3, 5, 7 and 9 hold the icons, and even slots 2 to 10 hold their labels;
        // slot 0 is the root.
        sViewsWithIds.put(R.id.icon_switch_mode, 1);
        sViewsWithIds.put(R.id.label_switch_mode, 2);
        sViewsWithIds.put(R.id.icon_open_sing, 3);
        sViewsWithIds.put(R.id.label_open_sing, 4);
        sViewsWithIds.put(R.id.icon_info, 5);
        sViewsWithIds.put(R.id.label_info, 6);
        sViewsWithIds.put(R.id.icon_message, 7);
        sViewsWithIds.put(R.id.label_message, 8);
        sViewsWithIds.put(R.id.icon_off_effect, 9);
        sViewsWithIds.put(R.id.label_off, 10);
    }

    public SwitchIconsBinding(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: the root plus the ten mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private SwitchIconsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(0, root, bindingComponent);
        // The base class keeps no reference to these views; they are only type-checked.
        ImageView iconInfo = (ImageView) bindings[5];
        ImageView iconMessage = (ImageView) bindings[7];
        ImageView iconOffEffect = (ImageView) bindings[9];
        ImageView iconOpenSing = (ImageView) bindings[3];
        ImageView iconSwitchMode = (ImageView) bindings[1];
        TextView labelInfo = (TextView) bindings[6];
        TextView labelMessage = (TextView) bindings[8];
        TextView labelOff = (TextView) bindings[10];
        TextView labelOpenSing = (TextView) bindings[4];
        TextView labelSwitchMode = (TextView) bindings[2];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first scheduled pass runs, although that pass only resets
        // the flag.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }
}
