/*
 * Holds the suspended state of SocketBase.writeByteImpl for one socket. On resume, invokeSuspend
 * saves the result, marks a resumption in label's top bit, and calls writeByteImpl again with 0 as
 * its byte argument.
 */
package app.media.continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryRefreshContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SocketBase socket;

    public RepositoryRefreshContinuation(SocketBase socketBase, Continuation continuation) {
        super(continuation);
        this.socket = socketBase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SocketBase.writeByteImpl(this.socket, 0, this);
    }
}
