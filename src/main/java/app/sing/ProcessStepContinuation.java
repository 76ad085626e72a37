/*
 * Coroutine continuation that holds the suspended locals of
 * KaraokeTimingHelper.checkVoiceDuration: the file, the success and failure callbacks, the title,
 * the name and the flags. Resuming it calls that method again with this object, so the method can
 * carry on from the label it stored.
 */
package app.sing;

import java.io.File;

public final class ProcessStepContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public File file;
    public kotlin.jvm.functions.Function0 onSuccess;
    public kotlin.jvm.functions.Function1 onFailure;
    public String title;
    public String name;
    public int flags;
    public int label;
    public final KaraokeTimingHelper owner;
    public Object result;

    public ProcessStepContinuation(KaraokeTimingHelper karaokeTimingHelper, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = karaokeTimingHelper;
    }

    @Override
    public final Object s(Object obj) {
        this.result = obj;
        // Setting the sign bit of label tells checkVoiceDuration that this call resumes an
        // existing frame rather than starting a fresh one.
        this.label |= Integer.MIN_VALUE;
        return this.owner.checkVoiceDuration(null, null, null, 0, null, null, this);
    }
}
