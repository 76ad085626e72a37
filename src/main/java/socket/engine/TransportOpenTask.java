// Runnable that opens a served engine.io transport (own code).
package socket.engine;

import io.socket.engineio.client.Transport;

public final class TransportOpenTask implements Runnable {
    public final Transport transport;

    public TransportOpenTask(Transport transport) {
        this.transport = transport;
    }

    @Override
    public void run() {
        transport.open();
    }
}
