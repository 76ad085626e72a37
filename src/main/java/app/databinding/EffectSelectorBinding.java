package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fenmevik.karaoke.R;

/**
 * Radio group of effect choices with no bound variables. Its dirty flag only records whether the
 * initial pass has run.
 */
public class EffectSelectorBinding extends RadioFilterBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        viewIds.put(R.ViewIds.rgEffect, 1);
        viewIds.put(R.ViewIds.rbNone, 2);
        viewIds.put(R.ViewIds.rbStudio, 3);
        viewIds.put(R.ViewIds.rbKtv, 4);
        viewIds.put(R.ViewIds.rbWarm, 5);
        viewIds.put(R.ViewIds.rbKaraoke, 6);
        viewIds.put(R.ViewIds.rbBolero, 7);
        viewIds.put(R.ViewIds.rbHall, 8);
        viewIds.put(R.ViewIds.rbCustom, 9);
    }

    public EffectSelectorBinding(androidx.databinding.e_2 bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.o_2.k(root, 10, null, viewIds));
    }

    private EffectSelectorBinding(androidx.databinding.e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (RadioButton) bindings[9]
            , (RadioGroup) bindings[1]
            , (HorizontalScrollView) bindings[0]
            );
        this.filterScroll.setTag(null);

        r(root);
        i();
    }

    /**
     * There are no expressions to evaluate, so a pass just clears the flag.
     */
    @Override
    public final void b() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * Bit 0 is the only flag used here, set so that g() reports one pending pass.
     */
    @Override
    public final void i() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        n();
    }

    @Override
    public final boolean l(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns true for every id. Nothing is stored, because the layout has no variables.
     */
    @Override
    public final boolean s(int variableId, Object variable) {
        return true;
    }
}
