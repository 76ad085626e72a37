/*
 * Holds the suspended state of SocketBase.flushImpl for one socket. On resume, invokeSuspend saves
 * the result, sets label's top bit to mark a resumption, and calls flushImpl again with this
 * continuation.
 */
package app.media.continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryLoadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SocketBase socket;

    public RepositoryLoadContinuation(SocketBase socketBase, Continuation continuation) {
        super(continuation);
        this.socket = socketBase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SocketBase.flushImpl(this.socket, this);
    }
}
