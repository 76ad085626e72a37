/*
 * Holds the state of a suspended SingActivity.prepareVoiceFile call. J$0 keeps one long local,
 * result receives the value of the awaited step and label tells the function where to continue.
 */
package app.sing;

import com.fenmevik.karaoke.ui.screen.sing.SingActivity;

public final class SongLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public long J$0;
    public Object result;
    public int label;
    public final SingActivity this$0;

    public SongLoadContinuation(SingActivity activity, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.this$0 = activity;
    }

    // Marks the continuation as resumed and re-enters the suspend function.
    @Override
    public final Object s(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return SingActivity.prepareVoiceFile(this.this$0, 0L, this);
    }
}
