/*
 * Runs on the event thread when SocketStateTask type 0 fires. It closes the socket with reason
 * "ping timeout" unless the socket is already CLOSED, so a timer that fires late does not close
 * the socket a second time.
 */
package socket.engine;

public final class PingTimeoutTask implements Runnable {
    public final SocketStateTask socket;

    public PingTimeoutTask(SocketStateTask socketStateTask) {
        this.socket = socketStateTask;
    }

    @Override // java.lang.Runnable
    public final void run() {
        EngineSocket engineSocket = this.socket.socket;
        if (engineSocket.readyState == EngineSocket.ReadyState.CLOSED) {
            return;
        }
        engineSocket.onClose("ping timeout", null);
    }
}
