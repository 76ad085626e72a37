/*
 * Keeps the locals that SeekSession.execute needs across a suspension: a long, a string, a resume
 * point, a lock and an int. It also holds the last result and the label that records where to
 * continue.
 */
package app.sing;

import coroutines.ResumePoint;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import locking.AsyncLock;

// Suspended state of SeekSession.execute.
public final class DelegatingContinuation extends ContinuationImpl {
    public long savedLong;
    public String savedString;
    public ResumePoint savedPoint;
    public AsyncLock savedLock;
    public int savedInt;
    public Object result;
    public int label;
    public final SeekSession session;

    public DelegatingContinuation(SeekSession seekSession, ContinuationImpl continuation) {
        super(continuation);
        this.session = seekSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Setting the top bit of label follows the Kotlin coroutine convention for a resumed call.
        // execute gets placeholder arguments together with this continuation.
        return this.session.execute(0L, null, null, this);
    }
}
