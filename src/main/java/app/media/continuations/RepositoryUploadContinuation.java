/*
 * Holds the suspended state of SocketBase.readBytesImpl for one socket, with a slot for a byte
 * array kept across suspension. On resume, invokeSuspend saves the result, marks a resumption in
 * label, and re-enters readBytesImpl with 0.
 */
package app.media.continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryUploadContinuation extends ContinuationImpl {
    public byte[] savedBytes;
    public Object result;
    public int label;
    public final SocketBase socket;

    public RepositoryUploadContinuation(SocketBase socketBase, Continuation continuation) {
        super(continuation);
        this.socket = socketBase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SocketBase.readBytesImpl(this.socket, 0, this);
    }
}
