package app.media.continuations;

import xu.c_2;

public final class RepositoryLoadContinuation extends c_2 {
    public Object result;
    public int label;
    public final SocketBase socket;

    /**
     * Resume frame for SocketBase.flushImpl. s records the result before re-entering.
     */
    public RepositoryLoadContinuation(SocketBase socketBase, c_2 continuation) {
        super(continuation);
        this.socket = socketBase;
    }

    @Override
    public final Object s(Object obj) {
        this.result = obj;
        // The sign bit in label flags a resume, so flushImpl reuses this frame.
        this.label |= Integer.MIN_VALUE;
        return SocketBase.flushImpl(this.socket, this);
    }
}
