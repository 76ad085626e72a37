/*
 * Wraps the sound settings panel: a loopback switch, voice and music seek bars with their number
 * labels, a tone seek bar with left and right buttons, and two included layouts. This binding
 * binds no values itself. It maps the views, registers the two included bindings as children, and
 * forwards invalidation, pending checks, the lifecycle owner and execution to them. When a child
 * reports a change through onFieldChange, a bit is set in this binding's flags, and only
 * executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.addon.seekbar.StartPointSeekBar;

public class SoundSettingsBinding extends PlaybackSettingsBinding {

    /**
     * The array size of 22 covers slots 0 to 21, including the two include slots.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(22);
    public static final SparseIntArray sViewsWithIds;
    static {
        // The first argument is the slot of the parent view: the ConstraintLayout in slot 0 holds
        // layout_effect_custom in slot 3, and the LinearLayout in slot 1 holds
        // layout_rg_effect_item in slot 2.
        sIncludes.setIncludes(0, new String[]{"layout_effect_custom"}, new int[]{3}, new int[]{R.layout.layout_effect_custom});
        sIncludes.setIncludes(1, new String[]{"layout_rg_effect_item"}, new int[]{2}, new int[]{R.layout.layout_rg_effect_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view, 4);
        sViewsWithIds.put(R.id.layoutLoopBack, 5);
        sViewsWithIds.put(R.id.isLoopBack, 6);
        sViewsWithIds.put(R.id.constraintLayoutVoice, 7);
        sViewsWithIds.put(R.id.textView3, 8);
        sViewsWithIds.put(R.id.seekBarVoice, 9);
        sViewsWithIds.put(R.id.txtNumberVoice, 10);
        sViewsWithIds.put(R.id.constraintLayoutMusic, 11);
        sViewsWithIds.put(R.id.textView4, 12);
        sViewsWithIds.put(R.id.seekBarMusic, 13);
        sViewsWithIds.put(R.id.txtNumberMusic, 14);
        sViewsWithIds.put(R.id.lblTone, 15);
        sViewsWithIds.put(R.id.toneLayout, 16);
        sViewsWithIds.put(R.id.btnLeft, 17);
        sViewsWithIds.put(R.id.toneSeekBar, 18);
        sViewsWithIds.put(R.id.btnRight, 19);
        sViewsWithIds.put(R.id.lblToneValue, 20);
        sViewsWithIds.put(R.id.effectTitle, 21);
    }
    // dirty flag
    public long mDirtyFlags = -1L;

    public SoundSettingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private SoundSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The include slots reach the superclass as bindings: slot 3 as a PlaybackControlsBinding
        // and slot 2 as a RadioFilterBinding, which onFieldChange later casts back.
        super(bindingComponent, root,
        (TextView) bindings[17],
        (TextView) bindings[19],
        (SwitchMaterial) bindings[6],
        (ConstraintLayout) bindings[0],
        (PlaybackControlsBinding) bindings[3],
        (RadioFilterBinding) bindings[2],
        (TextView) bindings[15],
        (TextView) bindings[20],
        (SeekBar) bindings[13],
        (SeekBar) bindings[9],
        (StartPointSeekBar) bindings[18],
        (TextView) bindings[14],
        (TextView) bindings[10],
        (View) bindings[4]
        );
        this.contentLayout.setTag(null);

        // included layouts report their changes to this binding
        if( this.toggleItem != null) {
            setContainedBinding(toggleItem);
        }
        if( this.settingsItem != null) {
            setContainedBinding(settingsItem);
        }
        ((LinearLayout) bindings[1]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 marks a full invalidation; the two children are invalidated as well so that
            // their own values are rebound.
            mDirtyFlags = 0x4L;
        }
        settingsItem.invalidateAll();
        toggleItem.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0) {
                return true;
            }
        }
        // The panel counts as pending while this binding or either child has work left.
        if(settingsItem.hasPendingBindings()) {
            return true;
        }
        if(toggleItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Child slot 0 (settingsItem) sets bit 0x1 and slot 1 (toggleItem) sets bit 0x2; any other
        // slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeSettingsItem((RadioFilterBinding) object, fieldId);
            case 1 :
                return onChangeToggleItem((PlaybackControlsBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSettingsItem(RadioFilterBinding settingsItem, int fieldId) {
        // Only field id 0 (a change to the whole child) marks this binding dirty; other field ids
        // return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToggleItem(PlaybackControlsBinding toggleItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
     // Every variable id is reported as set, and nothing is stored.
     return true;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The children get the same owner so that any lifecycle-aware observation inside them
        // follows this panel.
        super.setLifecycleOwner(lifecycleOwner);
        settingsItem.setLifecycleOwner(lifecycleOwner);
        toggleItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Flags are cleared first, and then each child runs its pending bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(settingsItem);
        executeBindingsOn(toggleItem);
    }
}
