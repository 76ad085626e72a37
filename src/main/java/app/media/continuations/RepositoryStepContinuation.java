/*
 * Holds the suspended state of SocketBase.openSocketImpl for one socket: its result, label and a
 * saved socket slot. invokeSuspend stores the result, sets label's top bit to mark a resumption,
 * and re-enters openSocketImpl.
 */
package app.media.continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryStepContinuation extends ContinuationImpl {
    public SocketBase savedSocket;
    public Object result;
    public int label;
    public final SocketBase socket;

    public RepositoryStepContinuation(SocketBase socketBase, Continuation continuation) {
        super(continuation);
        this.socket = socketBase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SocketBase.openSocketImpl(this.socket, this);
    }
}
