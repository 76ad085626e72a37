/*
 * Holds the suspended state of SocketBase.writeAllImpl for one socket. On resume, invokeSuspend
 * saves the result, marks a resumption in label's top bit, and re-enters writeAllImpl with null as
 * its data argument.
 */
package app.media.continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryQueryContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SocketBase socket;

    public RepositoryQueryContinuation(SocketBase socketBase, Continuation continuation) {
        super(continuation);
        this.socket = socketBase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SocketBase.writeAllImpl(this.socket, null, this);
    }
}
