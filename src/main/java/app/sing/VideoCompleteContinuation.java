/*
 * Resume state for SingVideoActivity.seekTools. J$0 and Z$0 keep one long and one boolean local
 * across suspension, result carries the value of the awaited step and label marks the resume
 * point.
 */
package app.sing;

import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;

public final class VideoCompleteContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public long J$0;
    public boolean Z$0;
    public Object result;
    public int label;
    public final SingVideoActivity this$0;

    public VideoCompleteContinuation(SingVideoActivity activity, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.this$0 = activity;
    }

    // Marks the continuation as resumed and re-enters the suspend function.
    @Override
    public final Object s(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return SingVideoActivity.seekTools(this.this$0, 0L, false, this);
    }
}
