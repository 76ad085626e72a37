/*
 * Holds the suspended state of ProcessActivity.fetchSongAudio. When the awaited work completes, it
 * stores the result and calls that function again with itself, so execution continues where it
 * paused.
 */
package app.audio3;

import com.fenmevik.karaoke.ui.screen.process.ProcessActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessResumeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ProcessActivity activity;

    public ProcessResumeContinuation(ProcessActivity activity, ContinuationImpl continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object it) {
        this.result = it;
        // Setting the sign bit tells the callee that this object is a resumption and should be
        // reused.
        this.label |= Integer.MIN_VALUE;
        ProcessActivity.Companion companion = ProcessActivity.Companion;
        return this.activity.fetchSongAudio(null, this);
    }
}
