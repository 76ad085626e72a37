/*
 * Adapts one engine handler into the two no-argument callbacks the monitor session invokes,
 * reading the handler's stopped flag, listener and logger at call time.
 */
package app.duet.monitor;

import app.gartalin.StopReason;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Callback handed to the monitor session: kind 0 reports a transport failure
 * to the listener, any other kind logs that the remote side went away.
 */
public final class MonitorAction implements Function0 {
    public final int kind;
    public final MonitorEngineHandler owner;

    public MonitorAction(MonitorEngineHandler monitorEngineHandler, int kind) {
        this.kind = kind;
        this.owner = monitorEngineHandler;
    }

    @Override
    public final Object invoke() {
        MonitorEngineHandler monitorEngineHandler;
        switch (this.kind) {
            case 0: {
                monitorEngineHandler = this.owner;
                // Once the handler has stopped, a transport failure is not reported, so the
                // listener hears nothing after the engine's own stop.
                if (monitorEngineHandler.stopped) {
                    return Unit.INSTANCE;
                }
                Function1 listener = monitorEngineHandler.listener;
                // With no listener set yet, the failure is dropped silently.
                if (listener == null) return Unit.INSTANCE;
                listener.invoke(StopReason.TRANSPORT_FAILED);
                return Unit.INSTANCE;
            }
            default: {
                monitorEngineHandler = this.owner;
                monitorEngineHandler.logger.invoke("monitor_remote_gone queue=" + monitorEngineHandler.context.queueSongId);
                return Unit.INSTANCE;
            }
        }
    }
}
