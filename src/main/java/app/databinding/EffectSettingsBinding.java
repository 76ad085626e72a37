/*
 * Attaches the effect settings layout's views to the fields of SeekBarBinding and performs no
 * data-driven view updates. mapBindings fills a 10-slot array from the view tree, and the private
 * constructor casts those slots into the superclass fields. invalidateAll then schedules a rebind
 * whose executeBindings only clears mDirtyFlags. setVariable recognizes variable id 30 by casting
 * the value to DuetViewModel.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.sing.DuetViewModel;
import com.fenmevik.karaoke.R;

public class EffectSettingsBinding extends SeekBarBinding {
    /**
     * Maps layout ids to slot indexes in the array mapBindings returns. Slot 0 has no entry here;
     * it comes from a tagged view, which the constructor casts to RelativeLayout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.constraintLayoutVoice, 1);
        sViewsWithIds.put(R.id.txtReverb, 2);
        sViewsWithIds.put(R.id.seekBarVoice, 3);
        sViewsWithIds.put(R.id.txtNumberVoice, 4);
        sViewsWithIds.put(R.id.constraintLayoutMusic, 5);
        sViewsWithIds.put(R.id.lblRoomSize, 6);
        sViewsWithIds.put(R.id.seekBarMusic, 7);
        sViewsWithIds.put(R.id.txtNumberMusic, 8);
        sViewsWithIds.put(R.id.btnEffectCustomClose, 9);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows the flags to 0x2.
     */
    public long mDirtyFlags = -1L;

    public EffectSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots, one more than the highest index 9 in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private EffectSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageButton) bindings[9], (RelativeLayout) bindings[0],
                (SeekBar) bindings[7], (SeekBar) bindings[3], (TextView) bindings[8], (TextView) bindings[4]);
        // Clears the binding tag the layout put on this view, since mapBindings has already used
        // it to find the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        if (30 == variableId) {
            DuetViewModel viewModel = (DuetViewModel) variable;
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
}
