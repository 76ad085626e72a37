/*
 * Keeps the suspended state of SingVideoActivity.promoteSeekOutput between resumptions, with the
 * saved locals in the public fields and the step in label. invokeSuspend records the result, sets
 * the top bit of label to mark a resume, and calls promoteSeekOutput again with this object and
 * zero or null arguments.
 */
package app.sing;

import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.io.File;

public final class VideoPrepareContinuation extends ContinuationImpl {

    public long J$0;

    public long J$1;

    public String L$0;

    public File L$1;

    public File L$2;

    public Object result;

    public int label;

    public final SingVideoActivity this$0;

    public VideoPrepareContinuation(SingVideoActivity singVideoActivity, ContinuationImpl completion) {
        super(completion);
        this.this$0 = singVideoActivity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.promoteSeekOutput(0L, null, this);
    }
}
