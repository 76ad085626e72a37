/*
 * Emitter listener that reports a close to a TransportErrorListener as a fixed reason string
 * chosen by its type.
 */
package socket.engine;

public final class CloseCallback implements io.socket.emitter.Emitter.Listener {
    public final int type;
    public final TransportErrorListener callback;

    public CloseCallback(TransportErrorListener errorListener, int i) {
        this.type = i;
        this.callback = errorListener;
    }

    @Override // io.socket.emitter.Emitter.Listener
    public final void call(Object... objArr) {
        // Type 0 reports "transport closed" and any other type reports "socket closed"; the event
        // arguments are ignored.
        switch (this.type) {
            case 0:
                this.callback.call("transport closed");
                break;
            default:
                this.callback.call("socket closed");
                break;
        }
    }
}
