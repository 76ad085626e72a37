/*
 * Continuation object for SingVideoActivity.waitForRecordingFile, holding mode, output file,
 * attempt count, start time, the last result and the state label across suspensions.
 */
package app.sing;

import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;

import java.io.File;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SingVideoContinuation4 extends ContinuationImpl {

    public Object result;

    public int state;

    public int mode;

    public File outputFile;

    public int attempt;

    public long startTime;

    public final SingVideoActivity activity;

    public SingVideoContinuation4(SingVideoActivity singVideoActivity, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.activity = singVideoActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the resumed state so the suspend function continues where it left off.
        this.state |= Integer.MIN_VALUE;
        SingVideoActivity.Companion companion = SingVideoActivity.Companion;
        // On resumption waitForRecordingFile is called again with this object as its continuation,
        // once result is stored and state flagged.
        return activity.waitForRecordingFile(0, 0L, this);
    }
}
