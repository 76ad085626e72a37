// Holder handing an upgrade probe's state to the transport swap (own code).
package socket.engine;

public final class UpgradeProbe {
    public final Object state;

    public UpgradeProbe(UpgradeState state) {
        this.state = state;
    }
}
