package app.media.continuations;

import xu.c_2;

public final class RepositoryPageContinuation extends c_2 {
    public Object result;
    public int label;
    public final SocketBase socket;

    /**
     * Resume frame for SocketBase.writeBytesRangeImpl. s saves the result and re-enters with this
     * object.
     */
    public RepositoryPageContinuation(SocketBase socketBase, c_2 continuation) {
        super(continuation);
        this.socket = socketBase;
    }

    @Override
    public final Object s(Object obj) {
        this.result = obj;
        // The sign bit in label tells writeBytesRangeImpl it is resuming, not starting anew.
        this.label |= Integer.MIN_VALUE;
        return SocketBase.writeBytesRangeImpl(this.socket, null, 0, 0, this);
    }
}
