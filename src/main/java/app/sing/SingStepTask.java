/*
 * A deferred step for one of three targets, chosen by kind. Kind 0 resumes recording in
 * SingActivity, kind 1 starts song loading in SingVideoActivity, and any other kind applies a
 * noise reduction level in VolumeFragment. target must be of the type its kind expects, or the
 * cast fails.
 */
package app.sing;

import com.fenmevik.karaoke.ui.screen.process.VolumeFragment;
import com.fenmevik.karaoke.ui.screen.sing.SingActivity;
import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;

import app.audio3.MixerControlListener;
import kotlin.jvm.functions.Function0;
import androidx.core.math.MathUtils;
import kotlin.Unit;

public final class SingStepTask implements Function0 {

    public final int kind;

    public final int value;

    public final Object target;

    public SingStepTask(Object target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        int value = this.value;
        Object target = this.target;
        int kind = this.kind;
        if (kind == 0) {
            SingActivity singActivity = (SingActivity) target;
            // value must still be current in the state machine; a step whose value has been
            // superseded does nothing.
            if (singActivity.recordingStateMachine.isCurrent(value, "continue_recording")) {
                singActivity.resumeRecording();
            }
            return Unit.INSTANCE;
        }
        if (kind != 1) {
            VolumeFragment volumeFragment = (VolumeFragment) target;
            int level = 0;
            // Without the new denoise mode there are only two levels: any positive value gives 4,
            // and zero or below gives 0.
            if (!volumeFragment.newDenoiseEnabled) {
                if (value > 0) {
                    level = 4;
                }
            } else {
                // For example, value 7 clamps to 4 and value -1 clamps to 0.
                level = MathUtils.clamp(value, 0, 4);
                // The highest level needs smart noise support; fall back to level 2 without it.
                if (level == 4 && !volumeFragment.smartNoiseAvailable) {
                    level = 2;
                }
            }
            // The field is set before the buttons are refreshed, and the listener, if there is
            // one, gets the stored level.
            volumeFragment.noiseLevel = level;
            volumeFragment.updateNoiseButtons();
            MixerControlListener mixerControlListener = volumeFragment.getListener();
            if (mixerControlListener != null) {
                mixerControlListener.setLevel(volumeFragment.noiseLevel);
            }
            return Unit.INSTANCE;
        }
        SingVideoActivity singVideoActivity = (SingVideoActivity) target;
        if (singVideoActivity.playbackStateHolder.isCurrent(value, "continue_recording")) {
            singVideoActivity.startSongLoading();
        }
        return Unit.INSTANCE;
    }
}
