/*
 * Holds the suspended state of SingActivity.promoteSeekTake (saved locals, the last resumed result
 * and a state label) so that the call can continue after it suspends.
 */
package app.sing;

import com.fenmevik.karaoke.ui.screen.sing.SingActivity;

import java.io.File;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VoiceGuardContinuation extends ContinuationImpl {
    public String note;
    public File promptFile;
    public File outputFile;
    public long startMs;
    public long endMs;
    public Object result;
    public int state;
    public final SingActivity activity;

    public VoiceGuardContinuation(SingActivity activity, ContinuationImpl completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Setting the sign bit of state marks this object as resuming, so promoteSeekTake
        // continues from the saved label.
        this.state |= Integer.MIN_VALUE;
        SingActivity.Companion companion = SingActivity.Companion;
        return activity.promoteSeekTake(0L, null, this);
    }
}
