/*
 * Binds the effect-picker layout to typed fields without any data expressions; the layout is a
 * horizontal scroll view that holds a radio group of effect buttons. The static viewIds table
 * tells mapBindings which slot each view id fills. The private constructor hands those slots to
 * the parent and calls invalidateAll, and every later executeBindings pass only clears the dirty
 * flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fenmevik.karaoke.R;

public class EffectSelectorBinding extends RadioFilterBinding {

    /**
     * Maps each view id to its slot in the bindings array; rbCustom maps to 9, which is why the
     * constructor reads bindings[9] as the RadioButton.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Starts at -1, with every bit set, so the binding reports pending work until the first
     * executeBindings clears it.
     */
    public long mDirtyFlags = -1L;

    static {
        viewIds.put(R.id.rgEffect, 1);
        viewIds.put(R.id.rbNone, 2);
        viewIds.put(R.id.rbStudio, 3);
        viewIds.put(R.id.rbKtv, 4);
        viewIds.put(R.id.rbWarm, 5);
        viewIds.put(R.id.rbKaraoke, 6);
        viewIds.put(R.id.rbBolero, 7);
        viewIds.put(R.id.rbHall, 8);
        viewIds.put(R.id.rbCustom, 9);
    }

    public EffectSelectorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, viewIds));
    }

    private EffectSelectorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (RadioButton) bindings[9]
            , (RadioGroup) bindings[1]
            , (HorizontalScrollView) bindings[0]
            );
        this.filterScroll.setTag(null);

        setRootTag(root);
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
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id without storing anything, because this binding holds no
        // variables.
        return true;
    }
}
