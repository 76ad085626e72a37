package app.sing;

import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;

/**
 * Coroutine continuation for SingVideoActivity.checkVoiceFileReady that keeps one long across
 * suspension points. Resuming it calls the function again with this object.
 */
public final class SingVideoLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public long savedLong;
    public int label;
    public final SingVideoActivity activity;
    public Object result;

    public SingVideoLoadContinuation(SingVideoActivity singVideoActivity, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.activity = singVideoActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks a resumption, so checkVoiceFileReady continues from the
        // stored state rather than from the 0L argument.
        this.label |= Integer.MIN_VALUE;
        return SingVideoActivity.checkVoiceFileReady(this.activity, 0L, this);
    }
}
