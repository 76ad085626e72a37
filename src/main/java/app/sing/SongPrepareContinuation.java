/*
 * State for a suspended SingActivity.convertVoiceWithRetry call. It keeps a float, a long, two
 * files and an int across suspension points, and label marks the step to resume at.
 */
package app.sing;

import com.fenmevik.karaoke.ui.screen.sing.SingActivity;
import java.io.File;

public final class SongPrepareContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public float F$0;
    public long J$0;
    public File L$0;
    public File L$1;
    public int I$0;
    public Object result;
    public int label;
    public final SingActivity this$0;

    public SongPrepareContinuation(SingActivity activity, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.this$0 = activity;
    }

    // Marks the continuation as resumed and re-enters the suspend function.
    @Override
    public final Object s(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // On re-entry the function reads its values back from this object's fields, guided by
        // label, rather than from the other arguments passed here.
        return SingActivity.convertVoiceWithRetry(this.this$0, 0.0F, 0L, null, null, null, 0, this);
    }
}
