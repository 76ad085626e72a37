/*
 * Continuation object that lets SingActivity.waitArchive suspend and resume, keeping url,
 * startTime, the last result and the state label between resumptions.
 */
package app.sing;

import com.fenmevik.karaoke.ui.screen.sing.SingActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SingContinuation extends ContinuationImpl {

    public String url;

    public Object result;

    public int state;

    public long startTime;

    public final SingActivity activity;

    public SingContinuation(SingActivity singActivity, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.activity = singActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the resumed state so the suspend function continues where it left off.
        this.state |= Integer.MIN_VALUE;
        SingActivity.Companion companion = SingActivity.Companion;
        // Resumption re-enters waitArchive with this object as its continuation, after the result
        // has been stored.
        return activity.waitArchive(0L, null, this);
    }
}
