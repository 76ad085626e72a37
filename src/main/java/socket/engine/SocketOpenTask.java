/*
 * Picks a transport name, marks the socket OPENING, creates and installs the transport, and opens
 * it on the event thread.
 */
package socket.engine;

import io.socket.engineio.client.Transport;

import java.util.ArrayList;

public final class SocketOpenTask implements Runnable {
    public final EngineSocket socket;

    public SocketOpenTask(EngineSocket clientSocket) {
        this.socket = clientSocket;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String transportName;
        EngineSocket socket = this.socket;
        boolean preferWebsocket = socket.preferWebsocket;
        ArrayList transports = socket.transports;
        // websocket is used only when preferWebsocket is set, WEBSOCKET_ENABLED is true and the
        // list contains "websocket"; otherwise the first listed name wins. Example:
        // ["polling","websocket"] with preferWebsocket false gives "polling".
        if (!preferWebsocket || !EngineSocket.WEBSOCKET_ENABLED || !transports.contains("websocket")) {
            // An empty list defers SocketStateTask type 3 to the next tick, which emits "No
            // transports available"; readyState stays as it was.
            if (transports.size() == 0) {
                io.socket.thread.EventThread.nextTick(new SocketStateTask(socket, 3));
                return;
            }
            transportName = (String) transports.get(0);
        } else {
            transportName = "websocket";
        }
        // The state is set to OPENING before the transport exists, and the open runs later through
        // EventThread.exec, not inline.
        socket.readyState = EngineSocket.ReadyState.OPENING;
        Transport transport = socket.createTransport(transportName);
        EngineSocket.setTransport(socket, transport);
        io.socket.thread.EventThread.exec(new TransportOpenTask(transport));
    }
}
