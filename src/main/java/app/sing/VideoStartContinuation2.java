/*
 * Resume state for SingVideoActivity.startVideo. J$0 and I$0 keep a long and an int local between
 * suspensions, result receives the awaited value and label tells the function which step to
 * continue from.
 */
package app.sing;

import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;

public final class VideoStartContinuation2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public long J$0;
    public int I$0;
    public Object result;
    public int label;
    public final SingVideoActivity this$0;

    public VideoStartContinuation2(SingVideoActivity activity, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.this$0 = activity;
    }

    // Marks the continuation as resumed and re-enters the suspend function.
    @Override
    public final Object s(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return SingVideoActivity.startVideo(this.this$0, 0L, 0, this);
    }
}
