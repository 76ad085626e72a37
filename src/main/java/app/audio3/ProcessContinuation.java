/*
 * Keeps the suspended state of ProcessPipeline.runFfmpegCommand (files, callback, resume label and
 * result) and re-enters that method when the coroutine resumes.
 */
package app.audio3;

import java.io.File;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class ProcessContinuation extends ContinuationImpl {
    public File inputFile;
    public int label;
    public final ProcessPipeline owner;
    public File outputFile;
    public Object result;
    public Function1 callback;

    public ProcessContinuation(ProcessPipeline processPipeline, ContinuationImpl continuation) {
        super(continuation);
        this.owner = processPipeline;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label is how Kotlin suspend state machines tell a resumed call
        // from a fresh one.
        this.label |= Integer.MIN_VALUE;
        return this.owner.runFfmpegCommand(null, null, null, null, this);
    }
}
