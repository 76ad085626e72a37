// Probe of one transport upgrade (own code): the candidate's "open" listener sends the "probe" ping and swaps transports on the "probe" pong.
package socket.engine;

import io.socket.emitter.Emitter;
import io.socket.engineio.client.Transport;
import io.socket.engineio.parser.Packet;

public final class UpgradeState implements Emitter.Listener {
    public final boolean[] failed;
    public final Transport[] transport;
    public final EngineSocket socket;
    public final Runnable[] cleanup;

    public UpgradeState(boolean[] failed, Transport[] transport, EngineSocket socket, Runnable[] cleanup) {
        this.failed = failed;
        this.transport = transport;
        this.socket = socket;
        this.cleanup = cleanup;
    }

    @Override
    public void call(Object... args) {
        if (failed[0]) {
            return;
        }
        transport[0].send(new Packet[]{new Packet<>("ping", "probe")});
        transport[0].once("packet", packetArgs -> {
            if (failed[0]) {
                return;
            }
            Packet packet = (Packet) packetArgs[0];
            if ("pong".equals(packet.type) && "probe".equals(packet.data)) {
                socket.upgrading = true;
                socket.emit("upgrading", transport[0]);
                if (transport[0] == null) {
                    return;
                }
                EngineSocket.WEBSOCKET_ENABLED = "websocket".equals(transport[0].name);
                socket.pauseTransport(new TransportUpgradeTask(new UpgradeProbe(this)));
            } else {
                EngineIoException err = new EngineIoException("probe error");
                err.data = transport[0].name;
                socket.emit("upgradeError", err);
            }
        });
    }
}
