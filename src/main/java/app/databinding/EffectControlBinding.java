/*
 * Binds the effect-control panel: a seek bar with left and right buttons, value labels, a title
 * and a close button, plus an included layout whose binding is a RadioFilterBinding. The binding
 * has no variables of its own, and its main work is keeping the included binding in step.
 * Invalidation, pending checks, execution and the lifecycle owner are all forwarded to
 * contentBinding. A change reported by the included binding arrives through onFieldChange as local
 * field 0 and sets bit 0x1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.addon.seekbar.StartPointSeekBar;

@SuppressWarnings("unchecked")
public class EffectControlBinding extends PlayerControlBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Sized to the 12 binding slots: the LinearLayout in slot 1 includes
        // layout_rg_effect_item, whose binding is placed in slot 2 and later cast to
        // RadioFilterBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(
            1, new String[] {"layout_rg_effect_item"},
            new int[] {2},
            new int[] {R.layout.layout_rg_effect_item});
        // Slots 3 to 11 come from view ids; slots 0 to 2 are the root, the include host and the
        // included binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toneOrRhythmTitle, 3);
        sViewsWithIds.put(R.id.toneLayout, 4);
        sViewsWithIds.put(R.id.btnLeft, 5);
        sViewsWithIds.put(R.id.toneOrRhythmSeekBar, 6);
        sViewsWithIds.put(R.id.btnRight, 7);
        sViewsWithIds.put(R.id.lblToneValue, 8);
        sViewsWithIds.put(R.id.lblRhythm, 9);
        sViewsWithIds.put(R.id.effectTitle, 10);
        sViewsWithIds.put(R.id.btnEffectClose, 11);
    }

    public EffectControlBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds));
    }

    private EffectControlBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ImageButton) bindings[11], (ImageView) bindings[5], (ImageView) bindings[7], (TextView) bindings[10], (ConstraintLayout) bindings[0], (RadioFilterBinding) bindings[2], (TextView) bindings[9], (TextView) bindings[8], (ConstraintLayout) bindings[4], (StartPointSeekBar) bindings[6]
        , (TextView) bindings[3]
        );
        this.controlsLayout.setTag(null);
        ViewDataBinding contentBinding = this.contentBinding;
        if (contentBinding != null) {
            // the included layout reports its changes to this binding
            setContainedBinding(contentBinding);
        }
        ((LinearLayout) bindings[1]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // Runs the included binding's pending bindings after clearing this binding's own flags,
        // which have no expressions to apply.
        executeBindingsOn(contentBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidating the included binding too means a full rebind of this panel also refreshes
        // the included effect layout.
        contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeListEffect((RadioFilterBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeListEffect(RadioFilterBinding contentBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // A notification from the included binding with field id 0 sets bit 0x1, which
                    // hasPendingBindings then reports until the next execution.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down lets LiveData observed inside the included layout deliver its
        // updates.
        contentBinding.setLifecycleOwner(lifecycleOwner);
    }

    // dirty flag
    public long mDirtyFlags = -1L;

}
