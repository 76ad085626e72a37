/*
 * Coroutine continuation for SingActivity.trimFinalSeek that keeps a file and its backup file
 * across suspension points. Resuming it calls that method again with this object, carrying the
 * stored label.
 */
package app.sing;

import com.fenmevik.karaoke.ui.screen.sing.SingActivity;

import java.io.File;

public final class SingFileContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public File backupFile;
    public File file;
    public int label;
    public final SingActivity activity;
    public Object result;

    public SingFileContinuation(SingActivity singActivity, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.activity = singActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label flags the re-entry as a resumption for trimFinalSeek,
        // which receives this continuation.
        this.label |= Integer.MIN_VALUE;
        SingActivity.Companion companion = SingActivity.Companion;
        return this.activity.trimFinalSeek(0, 0L, this);
    }
}
