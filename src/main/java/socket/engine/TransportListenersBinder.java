/*
 * Detaches a set of handlers in one step: open, error and close from the transport in slot 0 of a
 * shared one-element array, and close and upgrading from the engine socket. Because the array slot
 * is read only when run() executes, the listeners are removed from whatever transport the slot
 * holds at that moment. The transport and the socket each have their own close handler
 * (closeHandler and socketCloseHandler), and each is removed only from its own emitter. Nothing is
 * registered here, so this runnable only ever tears down.
 */
package socket.engine;

import io.socket.engineio.client.Transport;

public final class TransportListenersBinder implements Runnable {
    public final Transport[] transports;
    public final UpgradeState openHandler;
    public final TransportErrorListener errorHandler;
    public final CloseCallback closeHandler;
    public final EngineSocket emitter;
    public final CloseCallback socketCloseHandler;
    public final io.socket.emitter.Emitter.Listener upgradeHandler;

    public TransportListenersBinder(Transport[] transportArr, UpgradeState openHandler, TransportErrorListener errorHandler, CloseCallback closeCallback, EngineSocket engineSocket, CloseCallback closeCallback2, io.socket.emitter.Emitter.Listener upgradeHandler) {
        this.transports = transportArr;
        this.openHandler = openHandler;
        this.errorHandler = errorHandler;
        this.closeHandler = closeCallback;
        this.emitter = engineSocket;
        this.socketCloseHandler = closeCallback2;
        this.upgradeHandler = upgradeHandler;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Transport[] transportArr = this.transports;
        transportArr[0].off("open", this.openHandler);
        transportArr[0].off("error", this.errorHandler);
        transportArr[0].off("close", this.closeHandler);
        CloseCallback closeCallback = this.socketCloseHandler;
        io.socket.emitter.Emitter eventEmitter = this.emitter;
        eventEmitter.off("close", closeCallback);
        eventEmitter.off("upgrading", this.upgradeHandler);
    }
}
