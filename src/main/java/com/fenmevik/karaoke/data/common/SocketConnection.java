package com.fenmevik.karaoke.data.common;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

/**
 * One socket.io connection that the chat and room managers connect, listen on and emit through.
 */
public final class SocketConnection {
    public final Socket socket;

    public SocketConnection(Socket socket) {
        this.socket = socket;
    }

    public final void connect() {
        socket.connect();
    }

    public final void disconnect() {
        socket.disconnect();
    }

    public final void on(String event, Emitter.Listener listener) {
        socket.on(event, listener);
    }

    public final void off(String event, Emitter.Listener listener) {
        socket.off(event, listener);
    }
}
