/*
 * Holds the suspended state of SocketBase.closeImpl for one socket: its result, label and a saved
 * socket slot. invokeSuspend stores the result, sets label's top bit and re-enters closeImpl with
 * this object.
 */
package app.media.continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryJobContinuation extends ContinuationImpl {
    public SocketBase savedSocket;
    public Object result;
    public int label;
    public final SocketBase socket;

    public RepositoryJobContinuation(SocketBase socketBase, Continuation continuation) {
        super(continuation);
        this.socket = socketBase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit follows the Kotlin convention of marking a resumption, so closeImpl
        // continues with this object instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return SocketBase.closeImpl(this.socket, this);
    }
}
