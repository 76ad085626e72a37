/*
 * Runnable whose type picks one socket action: schedule the ping timeout check, run a
 * TypedRunnable, send a ping, emit the no-transport error, or force a close.
 */
package socket.engine;

import io.socket.engineio.client.Transport;

import app.dispatch2.TypedRunnable;

import java.util.logging.Logger;

public final class SocketStateTask implements Runnable {
    public final int type;
    public final EngineSocket socket;

    public SocketStateTask(EngineSocket socket, int i) {
        this.type = i;
        this.socket = socket;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        EngineSocket socket = this.socket;
        switch (i) {
            case 0:
                // Type 0 hands the timeout check to the event thread, where PingTimeoutTask skips
                // sockets that are already CLOSED.
                io.socket.thread.EventThread.exec(new PingTimeoutTask(this));
                break;
            case 1:
                io.socket.thread.EventThread.exec(new TypedRunnable(this, 22));
                break;
            case 2:
                TypedRunnable typedRunnable = new TypedRunnable(this, 23);
                Logger logger = EngineSocket.LOGGER;
                // Type 2 sends a "ping" packet and passes TypedRunnable 23 along with it as the
                // send callback.
                socket.sendPacket(new io.socket.engineio.parser.Packet("ping"), typedRunnable);
                break;
            case 3:
                socket.emit("error", new EngineIoException("No transports available"));
                break;
            // Every type other than 0 to 3 lands here; SocketCloseTask uses 4. onClose with
            // "forced close" runs first, and the transport is then closed separately on the event
            // thread.
            default:
                socket.onClose("forced close", null);
                EngineSocket.LOGGER.fine("socket closing - telling transport to close");
                Transport transport = socket.transport;
                io.socket.thread.EventThread.exec(new TransportCloseTask(transport));
                break;
        }
    }
}
