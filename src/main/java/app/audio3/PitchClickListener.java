/*
 * Handles the four buttons of the pitch dialog, chosen by index: 0 dismisses it, 1 reports apply,
 * 2 lowers the tone and any other index raises it. The tone lives in the fragment's currentTone
 * and moves on one of two scales depending on isSinging. After each step the seek bar and the
 * label are updated, and the listener, if set, receives the new value through setPitch.
 */
package app.audio3;

import android.view.View;

import app.databinding.PlayerControlBinding;
import com.fenmevik.karaoke.ui.screen.process.EffectFragment;

public final class PitchClickListener implements View.OnClickListener {
    public final int index;
    public final EffectFragment fragment;

    public PitchClickListener(EffectFragment effectFragment, int i) {
        index = i;
        fragment = effectFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                EffectFragment.Companion companion = EffectFragment.Companion;
                this.fragment.dismiss();
                return;
            case 1:
                PitchSelectionListener pitchSelectionListener = this.fragment.listener;
                if (pitchSelectionListener != null) {
                    this.fragment.getBinding().contentBinding.filterGroup.getCheckedRadioButtonId();
                    // Apply is reported without a value; with no listener the click does nothing.
                    pitchSelectionListener.onApply();
                    return;
                }
                return;
            case 2:
                // While singing the tone moves one unit at a time within -12 to 12; at -12 this
                // press leaves it unchanged.
                if (this.fragment.isSinging) {
                    int i5 = this.fragment.currentTone;
                    if (i5 > -12) {
                        EffectFragment effectFragment = this.fragment;
                        effectFragment.currentTone = i5 - 1;
                        ((PlayerControlBinding) effectFragment.getBinding()).seekBar.setProgress(this.fragment.currentTone);
                        ((PlayerControlBinding) this.fragment.getBinding()).durationView.setText(String.valueOf(this.fragment.currentTone));
                    }
                } else {
                    int i6 = this.fragment.currentTone;
                    if (i6 > -1200) {
                        // Outside singing the step is 30 within -1200 to 1200, but a nonzero value
                        // strictly between -30 and 30 snaps to 0 first: 10 becomes 0, then -30 on
                        // the next press, then -60.
                        if (-30 < i6 && i6 < 30 && i6 != 0) {
                            this.fragment.currentTone = 0;
                        } else {
                            this.fragment.currentTone = i6 - 30;
                        }
                        ((PlayerControlBinding) this.fragment.getBinding()).seekBar.setProgress(this.fragment.currentTone);
                        // This scale shows its label through updateToneLabel, while the singing
                        // scale writes the raw number into durationView.
                        this.fragment.updateToneLabel();
                    }
                }
                // setPitch is called even when a bound stopped the step, so the listener gets the
                // unchanged value again.
                PitchSelectionListener pitchSelectionListener2 = this.fragment.listener;
                if (pitchSelectionListener2 != null) {
                    pitchSelectionListener2.setPitch(this.fragment.currentTone);
                    return;
                }
                return;
            default:
                // Mirror of index 2: while singing the tone rises by one up to 12, and at 12
                // nothing changes.
                if (this.fragment.isSinging) {
                    int i7 = this.fragment.currentTone;
                    if (i7 < 12) {
                        EffectFragment effectFragment2 = this.fragment;
                        effectFragment2.currentTone = i7 + 1;
                        ((PlayerControlBinding) effectFragment2.getBinding()).seekBar.setProgress(this.fragment.currentTone);
                        ((PlayerControlBinding) this.fragment.getBinding()).durationView.setText(String.valueOf(this.fragment.currentTone));
                    }
                } else {
                    int i8 = this.fragment.currentTone;
                    if (i8 < 1200) {
                        // Same snap going up: -10 becomes 0, then 30, then 60; steps stop once the
                        // tone reaches 1200.
                        if (-30 < i8 && i8 < 30 && i8 != 0) {
                            this.fragment.currentTone = 0;
                        } else {
                            this.fragment.currentTone = i8 + 30;
                        }
                        ((PlayerControlBinding) this.fragment.getBinding()).seekBar.setProgress(this.fragment.currentTone);
                        this.fragment.updateToneLabel();
                    }
                }
                PitchSelectionListener pitchSelectionListener3 = this.fragment.listener;
                if (pitchSelectionListener3 != null) {
                    pitchSelectionListener3.setPitch(this.fragment.currentTone);
                    return;
                }
                return;
        }
    }
}
