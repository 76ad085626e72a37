package app.media.continuations;

import xu.c_2;

public final class RepositoryQueryContinuation extends c_2 {
    public Object result;
    public int label;
    public final SocketBase socket;

    /**
     * Resume frame for SocketBase.writeAllImpl. s stores the result and re-enters with this
     * object.
     */
    public RepositoryQueryContinuation(SocketBase socketBase, c_2 continuation) {
        super(continuation);
        this.socket = socketBase;
    }

    @Override
    public final Object s(Object obj) {
        this.result = obj;
        // The sign bit in label flags a resume, so writeAllImpl continues with this frame.
        this.label |= Integer.MIN_VALUE;
        return SocketBase.writeAllImpl(this.socket, null, this);
    }
}
