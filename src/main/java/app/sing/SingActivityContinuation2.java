/*
 * Resumption object for SingActivity.buildSeekTimeline. invokeSuspend saves the incoming result,
 * sets the sign bit of label and calls buildSeekTimeline again with zero arguments and this
 * object.
 */
package app.sing;

import com.fenmevik.karaoke.ui.screen.sing.SingActivity;

import java.io.File;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SingActivityContinuation2 extends ContinuationImpl {
    public final SingActivity activity;
    /**
     * This class writes only result and label; the other public fields are left for
     * buildSeekTimeline to fill and read.
     */
    public Object result;
    public long startTime;
    public int index;
    public int retries;
    public File sourceFile;
    public File tempFile;
    public File outputFile;
    public File markerFile;
    public int label;

    public SingActivityContinuation2(SingActivity activity, ContinuationImpl continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        SingActivity.Companion companion = SingActivity.Companion;
        return this.activity.buildSeekTimeline(0, 0L, this);
    }
}
