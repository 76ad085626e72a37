/*
 * Holds the suspended state of SocketBase.writeBytesRangeImpl for one socket. On resume,
 * invokeSuspend saves the result, marks a resumption in label's top bit, and re-enters the method
 * with null and zeros as its data arguments.
 */
package app.media.continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryPageContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SocketBase socket;

    public RepositoryPageContinuation(SocketBase socketBase, Continuation continuation) {
        super(continuation);
        this.socket = socketBase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SocketBase.writeBytesRangeImpl(this.socket, null, 0, 0, this);
    }
}
