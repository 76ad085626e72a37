/*
 * Saves the locals that SingVideoActivity.rebuildSeekTimeline needs across a suspension: a time
 * value, a flag and four files. It also holds the last result and the label marking where to
 * resume.
 */
package app.sing;

import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.io.File;

// Suspended state of SingVideoActivity.rebuildSeekTimeline.
public final class VideoStartContinuation extends ContinuationImpl {
    public long savedTime;
    public boolean savedFlag;
    public File firstFile;
    public File secondFile;
    public File thirdFile;
    public File fourthFile;
    public Object result;
    public int label;
    public final SingVideoActivity activity;

    public VideoStartContinuation(SingVideoActivity singVideoActivity, ContinuationImpl continuation) {
        super(continuation);
        this.activity = singVideoActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Setting the top bit of label follows the Kotlin coroutine convention for a resumed call.
        // The zero and false arguments are placeholders passed beside this continuation.
        return this.activity.rebuildSeekTimeline(0L, false, this);
    }
}
