/*
 * Keeps the suspended state of ArchiveStore.archiveTake between resumptions: the public fields
 * hold its saved locals, and label holds its step. invokeSuspend stores the result, sets the top
 * bit of label so archiveTake can tell a resume from a fresh call, and re-enters archiveTake with
 * this object and null or zero arguments.
 */
package app.sing;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref.IntRef;
import jvm.LongRef;

import java.io.File;

public final class RhythmAnalysisContinuation extends ContinuationImpl {

    public File L$0;

    public String L$1;

    public File L$2;

    public IntRef L$3;

    public LongRef L$4;

    public int I$0;

    public int I$1;

    public long J$0;

    public Object result;

    public int label;

    public final ArchiveStore this$0;

    public RhythmAnalysisContinuation(ArchiveStore archiveStore, ContinuationImpl completion) {
        super(completion);
        this.this$0 = archiveStore;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.archiveTake(null, null, 0, 0L, this);
    }
}
