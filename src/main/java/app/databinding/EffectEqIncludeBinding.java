/*
 * Wraps an included layout_effect_eq layout in a LinearLayout container and forwards binding work
 * to the included binding held in mData. Rebinds, pending checks, invalidation and the lifecycle
 * owner all pass through to that child, while this binding keeps only its own dirtyFlags.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.fenmevik.karaoke.R;

public class EffectEqIncludeBinding extends ContainerDataBinding {

    public static final IncludedLayouts includedLayouts;
    static {
        // Two slots: the container at 0 and the included layout_effect_eq binding at 1, declared
        // as an include of the root at index 0.
        includedLayouts = new IncludedLayouts(2);
        includedLayouts.setIncludes(0, new String[] {"layout_effect_eq"}, new int[] {1}, new int[] {R.layout.layout_effect_eq});
    }

    public long dirtyFlags = -1;

    public EffectEqIncludeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, null));
    }

    // The view lookup runs once and its result is shared by all constructor arguments.
    private EffectEqIncludeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 holds the included binding rather than a view, so it is cast to
        // ContainerBinding2.
        super(bindingComponent, root, (LinearLayout) bindings[0], (ContainerBinding2) bindings[1]);
        this.container.setTag(null);
        // Link the included layout's binding back to this one.
        ViewDataBinding data = (ViewDataBinding) this.mData;
        if (data != null) {
            setContainedBinding(data);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Own flags are cleared first, then the child's pending bindings run at once instead of
        // waiting for its own scheduled rebind.
        executeBindingsOn((ViewDataBinding) this.mData);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending if either this binding or the included one has work; the child is checked
        // outside the lock.
        if (((ViewDataBinding) this.mData).hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        ((ViewDataBinding) this.mData).invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeData((ContainerBinding2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(ContainerBinding2 Data, int fieldId) {
        // Only field id 0 sets bit 0x1 and asks for a rebind; other field ids are ignored and
        // return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        ((ViewDataBinding) this.mData).setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

}
