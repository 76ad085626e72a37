// Failure listener of an upgrade probe (own code): freezes the candidate transport and reports upgradeError.
package socket.engine;

import io.socket.emitter.Emitter;

public final class TransportErrorListener implements Emitter.Listener {
    public final UpgradeCallback freeze;
    public final EngineSocket socket;
    public final String name;

    public TransportErrorListener(UpgradeCallback freeze, EngineSocket socket, String name) {
        this.freeze = freeze;
        this.socket = socket;
        this.name = name;
    }

    @Override
    public void call(Object... args) {
        Object cause = args.length > 0 ? args[0] : null;
        EngineIoException err = cause instanceof Exception ? new EngineIoException("probe error", (Exception) cause)
                : cause instanceof String ? new EngineIoException("probe error: " + cause) : new EngineIoException("probe error");
        err.data = name;
        freeze.call();
        socket.emit("upgradeError", err);
    }
}
