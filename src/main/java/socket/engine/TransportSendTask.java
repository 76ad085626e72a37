// Runnable that sends packets on a served engine.io transport (own code).
package socket.engine;

import io.socket.engineio.client.Transport;
import io.socket.engineio.parser.Packet;

public final class TransportSendTask implements Runnable {
    public final Transport transport;
    public final Packet[] packets;

    public TransportSendTask(Transport transport, Packet[] packets) {
        this.transport = transport;
        this.packets = packets;
    }

    @Override
    public void run() {
        transport.send(packets);
    }
}
