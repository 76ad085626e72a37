/*
 * Coroutine state object for SingVideoActivity.awaitArchiveSeek. When resumed, invokeSuspend
 * stores the result, sets the top bit of state, and calls awaitArchiveSeek(0L, null, this) again,
 * passing itself as the continuation.
 */
package app.sing;

import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SingVideoContinuation extends ContinuationImpl {
    public long timeMs;
    public String songId;
    public Object result;
    public int state;
    public final SingVideoActivity activity;

    public SingVideoContinuation(SingVideoActivity singVideoActivity, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.activity = singVideoActivity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        SingVideoActivity.Companion2 companion = SingVideoActivity.Companion;
        return this.activity.awaitArchiveSeek(0L, null, this);
    }
}
