/*
 * Finishes a transport upgrade probe: unless the probe failed or the socket closed, it swaps in
 * the probed transport and announces the upgrade.
 */
package socket.engine;

import io.socket.engineio.client.Transport;

public final class TransportUpgradeTask implements Runnable {
    public final UpgradeProbe upgradeTask;

    public TransportUpgradeTask(UpgradeProbe upgradeProbe) {
        this.upgradeTask = upgradeProbe;
    }

    @Override // java.lang.Runnable
    public final void run() {
        UpgradeState upgradeState = (UpgradeState) this.upgradeTask.state;
        // The failed flag or a CLOSED socket aborts the swap, so a probe that errors or outlives
        // the socket never replaces the live transport.
        if (upgradeState.failed[0] || EngineSocket.ReadyState.CLOSED == upgradeState.socket.readyState) {
            return;
        }
        EngineSocket.LOGGER.fine("changing transport and sending upgrade packet");
        // Probe listeners are removed before setTransport, so handlers bound for the probe phase
        // do not fire on the promoted transport.
        upgradeState.cleanup[0].run();
        EngineSocket.setTransport(upgradeState.socket, upgradeState.transport[0]);
        io.socket.engineio.parser.Packet[] packetArr = {new io.socket.engineio.parser.Packet("upgrade")};
        Transport transport = upgradeState.transport[0];
        // The "upgrade" packet goes out on the event thread through the new transport; listeners
        // then get an "upgrade" event with that transport.
        io.socket.thread.EventThread.exec(new TransportSendTask(transport, packetArr));
        upgradeState.socket.emit("upgrade", upgradeState.transport[0]);
        // The probe slot is cleared and upgrading reset before flush(), so buffered packets are
        // flushed with the upgrade already finished.
        upgradeState.transport[0] = null;
        upgradeState.socket.upgrading = false;
        upgradeState.socket.flush();
    }
}
