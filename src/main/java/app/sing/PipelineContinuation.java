/*
 * Resumption object for KaraokeTimingHelper.validateVoiceDuration. invokeSuspend stores the
 * incoming result, sets the sign bit of label and calls that method again with this object. It
 * passes null or zero for every other argument.
 */
package app.sing;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PipelineContinuation extends ContinuationImpl {
    public final KaraokeTimingHelper pipeline;
    public Object result;
    public int label;

    public PipelineContinuation(KaraokeTimingHelper pipeline, ContinuationImpl continuation) {
        super(continuation);
        this.pipeline = pipeline;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.pipeline.validateVoiceDuration(null, null, null, 0, null, null, this);
    }
}
