package app.gartalin;

import kotlin.jvm.internal.Intrinsics;

/**
 * The room's answer to one time-sync ping of its duet channel: the ping's request id (the key its
 * send time waits under in GartaLinV2Controller.pendingSends) and the server's clock when it
 * answered. PingResultHandler turns it into a clock sample.
 */
public final class CommandAck {
    public final String commandId;
    public final long serverTimeMilliseconds;

    public CommandAck(String commandId, long serverTimeMilliseconds) {
        Intrinsics.checkNotNullParameter(commandId, "commandId");
        this.commandId = commandId;
        this.serverTimeMilliseconds = serverTimeMilliseconds;
    }
}
