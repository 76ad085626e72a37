package app.media.continuations;

import xu.c_2;

public final class RepositoryJobContinuation extends c_2 {
    public SocketBase savedSocket;
    public Object result;
    public int label;
    public final SocketBase socket;

    /**
     * Resume frame for SocketBase.closeImpl. It keeps the socket and the last result between
     * suspensions.
     */
    public RepositoryJobContinuation(SocketBase socketBase, c_2 continuation) {
        super(continuation);
        this.socket = socketBase;
    }

    @Override
    public final Object s(Object obj) {
        this.result = obj;
        // The sign bit in label tells closeImpl it is resuming this frame rather than starting
        // fresh.
        this.label |= Integer.MIN_VALUE;
        return SocketBase.closeImpl(this.socket, this);
    }
}
