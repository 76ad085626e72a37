/*
 * Resume state for SingVideoActivity.exportVideo. It holds a long, two ints and four files across
 * suspension points, while label records where the function left off and result holds what the
 * awaited step returned.
 */
package app.sing;

import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;
import java.io.File;

public final class VideoExportContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public long J$0;
    public int I$0;
    public int I$1;
    public File L$0;
    public File L$1;
    public File L$2;
    public File L$3;
    public Object result;
    public int label;
    public final SingVideoActivity this$0;

    public VideoExportContinuation(SingVideoActivity activity, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.this$0 = activity;
    }

    // Marks the continuation as resumed and re-enters the suspend function.
    @Override
    public final Object s(Object $result) {
        this.result = $result;
        // The sign bit marks this object as a resumed continuation, so exportVideo reuses it and
        // clears the bit instead of starting a new call frame.
        this.label |= Integer.MIN_VALUE;
        SingVideoActivity.Companion companion = SingVideoActivity.Companion;
        return this.this$0.exportVideo(0, 0L, this);
    }
}
