// Runnable that closes a served engine.io transport (own code).
package socket.engine;

import io.socket.engineio.client.Transport;

public final class TransportCloseTask implements Runnable {
    public final Transport transport;

    public TransportCloseTask(Transport transport) {
        this.transport = transport;
    }

    @Override
    public void run() {
        transport.close();
    }
}
