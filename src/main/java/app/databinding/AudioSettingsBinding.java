/*
 * Binds the audio settings panel's views to the fields of PlayerControlsBinding and binds no data
 * variables. The public constructor maps the inflated hierarchy into a 21-slot array through
 * viewIndexes, and the private constructor casts those slots into the parent's fields, clears the
 * root layout's tag and schedules a rebind. The flag methods only track whether that rebind is
 * still outstanding, and executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.fenmevik.karaoke.R;

public class AudioSettingsBinding extends PlayerControlsBinding {

    public AudioSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // mapBindings fills slot n with the view whose id viewIndexes maps to n; the root lands in
        // slot 0, which is passed on as the RelativeLayout.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 21, null, viewIndexes));
    }
    private AudioSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type held at that slot, e.g. slot 4 is seekBarVoice and is
        // cast to SeekBar; a mismatch throws ClassCastException during construction.
        super(bindingComponent, root, (TextView) bindings[17], (TextView) bindings[18],
            (TextView) bindings[15], (TextView) bindings[16], (TextView) bindings[19],
            (ImageButton) bindings[20], (LinearLayout) bindings[10],
            (HorizontalScrollView) bindings[14],
            (RelativeLayout) bindings[0], (SeekBar) bindings[8], (SeekBar) bindings[4],
            (SwitchCompat) bindings[13], (TextView) bindings[12], (TextView) bindings[9],
            (TextView) bindings[5], (TextView) bindings[1]);

        this.seekBarLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Maps layout ids to array slots 1 to 20 and is filled once, in the static block below, before
     * any instance is built.
     */
    public static final SparseIntArray viewIndexes;

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                pendingFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return pendingFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing is bound from data, so a pass only marks the binding clean, after which
            // hasPendingBindings returns false.
            pendingFlags = 0;
        }
    }
    /**
     * Starts at -1 so every bit reads as pending until the constructor's invalidateAll replaces it
     * with 1.
     */
    public long pendingFlags = -1L;


    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.volumeTitle, 1);
        viewIndexes.put(R.id.constraintLayoutVoice, 2);
        viewIndexes.put(R.id.textView3, 3);
        viewIndexes.put(R.id.seekBarVoice, 4);
        viewIndexes.put(R.id.txtNumberVoice, 5);
        viewIndexes.put(R.id.constraintLayoutMusic, 6);
        viewIndexes.put(R.id.textView4, 7);
        viewIndexes.put(R.id.seekBarMusic, 8);
        viewIndexes.put(R.id.txtNumberMusic, 9);
        viewIndexes.put(R.id.layoutNoise, 10);
        viewIndexes.put(R.id.layoutNoiseHeader, 11);
        viewIndexes.put(R.id.txtNoise, 12);
        viewIndexes.put(R.id.switchNoise, 13);
        viewIndexes.put(R.id.layoutNoiseLevels, 14);
        viewIndexes.put(R.id.btnNoiseOff, 15);
        viewIndexes.put(R.id.btnNoiseSmart, 16);
        viewIndexes.put(R.id.btnNoiseLight, 17);
        viewIndexes.put(R.id.btnNoiseMedium, 18);
        viewIndexes.put(R.id.btnNoiseStrong, 19);
        viewIndexes.put(R.id.btnVolumeClose, 20);
    }

}
