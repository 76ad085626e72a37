/*
 * Continuation that resumes the activity's final seek step and keeps the result and its state
 * fields between resumptions.
 */
package app.sing;

import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;

import java.io.File;

public final class SingStartContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public File outputFile;
    public Object result;
    public int seekTimelineAttempt;
    public File tempFile;
    public final SingVideoActivity activity;

    public SingStartContinuation(SingVideoActivity singVideoActivity, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.activity = singVideoActivity;
    }

    @Override
    public final Object s(Object obj) {
        this.result = obj;
        this.seekTimelineAttempt |= Integer.MIN_VALUE;

        SingVideoActivity.Companion2 companion2 = SingVideoActivity.Companion;

        return activity.resumeFinalSeek(
                0,
                0L,
                this);
    }
}
