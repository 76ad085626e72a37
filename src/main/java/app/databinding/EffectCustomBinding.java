/*
 * Binds a container layout that includes a playback-controls layout and keeps the two bindings in
 * step. The constructor takes the include as controlBar, links it with setContainedBinding, then
 * calls invalidateAll, which invalidates both bindings. Pending state is the union of this
 * binding's dirty flags and controlBar's. executeBindings clears the local flags before delegating
 * to controlBar through executeBindingsOn. A lifecycle owner set here is also forwarded to the
 * child.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.fenmevik.karaoke.R;

public class EffectCustomBinding extends IncludedControlsBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // One include entry: the root at slot 0 includes layout_effect_custom, whose binding lands
        // in slot 1, hence the size-2 array.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[] {"layout_effect_custom"}, new int[] {1}, new int[] {R.layout.layout_effect_custom});
    }
    // 0x1: controlBar, 0x2: invalidate all
    public long mDirtyFlags = 0xffffffffffffffffL;

    public EffectCustomBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, null));
    }
    private EffectCustomBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (LinearLayout) bindings[0]
            , (PlaybackControlsBinding) bindings[1]
            );
        this.container.setTag(null);
        // link the included binding to this one
        ViewDataBinding controlBar = this.controlBar;
        // Makes the child forward its rebind requests to this binding, so a change inside the
        // controls schedules a pass here too.
        if (controlBar != null) {
            setContainedBinding(controlBar);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidates the child as well, so a full rebind also refreshes the included controls.
        controlBar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Checked outside this lock because the child guards its own flags.
        if (controlBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is controlBar; for it, fieldId 0 (whole object changed) sets bit 0x1 and
        // returns true, while any other field id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeControlBar((PlaybackControlsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeControlBar(PlaybackControlsBinding ControlBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
        // Local flags are cleared first, and then the included binding is run through
        // executeBindingsOn.
        executeBindingsOn(controlBar);
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        controlBar.setLifecycleOwner(lifecycleOwner);
    }
}
