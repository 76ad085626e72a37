/*
 * Coroutine continuation used to suspend and resume SingVideoActivity.validateTimeline.
 */
package app.sing;

import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;

import continuations.ContinuationBase;

/**
 * Continuation for validateTimeline.
 */
public final class SingVideoContinuation2 extends ContinuationBase {
    public int stateBits;
    public final SingVideoActivity activity;
    public Object savedResult;
    public long savedTimeMs;

    public SingVideoContinuation2(SingVideoActivity singVideoActivity, ContinuationBase completion) {
        super(completion);
        this.activity = singVideoActivity;
    }

    /**
     * Stores the resumed value and sets the top bit of stateBits, then re-enters validateTimeline
     * with this continuation and a time argument of 0.
     */
    @Override
    public final Object resumeWith(Object obj) {
        this.savedResult = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return SingVideoActivity.validateTimeline(this.activity, 0L, this);
    }
}
