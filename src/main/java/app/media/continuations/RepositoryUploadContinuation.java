package app.media.continuations;

import xu.c_2;

public final class RepositoryUploadContinuation extends c_2 {
    public byte[] savedBytes;
    public Object result;
    public int label;
    public final SocketBase socket;

    /**
     * Resume frame for SocketBase.readBytesImpl. savedBytes is a field that can be kept across
     * suspension.
     */
    public RepositoryUploadContinuation(SocketBase socketBase, c_2 continuation) {
        super(continuation);
        this.socket = socketBase;
    }

    @Override
    public final Object s(Object obj) {
        this.result = obj;
        // The sign bit in label tells readBytesImpl that this frame is being resumed.
        this.label |= Integer.MIN_VALUE;
        return SocketBase.readBytesImpl(this.socket, 0, this);
    }
}
