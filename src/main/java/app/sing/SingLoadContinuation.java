/*
 * Holds suspension state for SingActivity.finalizeVoice, with start and end times, input and
 * output files and a keepOriginal flag, and calls that method again when resumed.
 */
package app.sing;

import com.fenmevik.karaoke.ui.screen.sing.SingActivity;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.io.File;

public final class SingLoadContinuation extends ContinuationImpl {
    public long startMs;
    public long endMs;
    public File inputFile;
    public File outputFile;
    public boolean keepOriginal;
    public Object result;
    public int resumeFlags;
    public final SingActivity activity;

    public SingLoadContinuation(SingActivity activity, ContinuationImpl completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        this.result = data;
        // The resume value is kept in result and the sign bit of resumeFlags is set before
        // finalizeVoice runs again with 0L and this object as its continuation.
        this.resumeFlags |= Integer.MIN_VALUE;
        SingActivity.Companion companion = SingActivity.Companion;
        return this.activity.finalizeVoice(0L, this);
    }
}
