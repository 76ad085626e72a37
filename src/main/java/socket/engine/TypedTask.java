// Close step of a socket that is upgrading (own code): waits for upgrade or upgradeError before closing.
package socket.engine;

import io.socket.emitter.Emitter;

public final class TypedTask implements Runnable {
    public final EngineSocket socket;
    public final int type;
    public final Emitter.Listener[] listeners;

    public TypedTask(EngineSocket socket, int type, Emitter.Listener[] listeners) {
        this.socket = socket;
        this.type = type;
        this.listeners = listeners;
    }

    @Override
    public void run() {
        socket.once("upgrade", listeners[0]);
        socket.once("upgradeError", listeners[0]);
    }
}
