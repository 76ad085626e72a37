/*
 * Starts closing an engine socket but holds off the final forced close while writes are still
 * buffered or an upgrade is underway. The close itself is SocketStateTask type 4, which falls to
 * its default branch.
 */
package socket.engine;

public final class SocketCloseTask implements Runnable {
    public final EngineSocket socket;

    public SocketCloseTask(EngineSocket engineSocket) {
        this.socket = engineSocket;
    }

    @Override // java.lang.Runnable
    public final void run(){
        EngineSocket socket = this.socket;
        EngineSocket.ReadyState readyState = socket.readyState;
        // Only OPENING and OPEN sockets are closed; CLOSING and CLOSED make this a no-op, so
        // repeated close calls do nothing extra.
        if (readyState != EngineSocket.ReadyState.OPENING && readyState != EngineSocket.ReadyState.OPEN) {
            return;
        }
        socket.readyState = EngineSocket.ReadyState.CLOSING;
        SocketStateTask closeTask = new SocketStateTask(socket, 4);
        // the listener keeps a reference to its own array so it can unregister itself
        io.socket.emitter.Emitter.Listener[] listeners = new io.socket.emitter.Emitter.Listener[1];
        listeners[0] = new UpgradeCallback(socket, listeners, closeTask, 0);
        TypedTask cleanupTask = new TypedTask(socket, 6, listeners);
        // Buffered writes come first: the drain listener (UpgradeCallback type 1) decides at drain
        // time between the upgrade cleanup task and the close. With an empty buffer, the same
        // choice is made at once, based on the upgrading flag.
        if (socket.writeBuffer.size() > 0) {
            socket.on("drain", new UpgradeCallback(this, cleanupTask, closeTask));
        } else if (socket.upgrading) {
            cleanupTask.run();
        } else {
            closeTask.run();
        }
    }
}
