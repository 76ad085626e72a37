package app.sing;

import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;

/**
 * Coroutine continuation for SingVideoActivity.waitForCameraReady that stores a long, an int and a
 * position across suspension points. Resuming it calls that method again with this object and its
 * label.
 */
public final class SingVideoSeekContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public long savedLong;
    public int savedInt;
    public int savedPosition;
    public int label;
    public final SingVideoActivity activity;
    public Object result;

    public SingVideoSeekContinuation(SingVideoActivity singVideoActivity, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.activity = singVideoActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit set on label tells waitForCameraReady that this call resumes a suspended
        // wait rather than starting a new one.
        this.label |= Integer.MIN_VALUE;
        SingVideoActivity.Companion companion = SingVideoActivity.Companion;
        return this.activity.waitForCameraReady(0, 0L, this);
    }
}
