/*
 * Filters socket events for one PresenceRoom listener: it checks the argument count and the room
 * channel, logs each outcome through the owner's logger, and passes the second argument to the
 * callback.
 */
package app.gartalin;

import com.google.android.gms.internal.cast.h0_2;

// Accepts an inbound event only when it carries the expected room channel
// and a non-null payload, then hands the payload to the callback.
public final class WireEventHandler implements io.socket.emitter.Emitter.Listener {
    public final PresenceRoom owner;
    public final String event;
    public final String channel;
    public final kotlin.jvm.functions.Function1 callback;

    public WireEventHandler(PresenceRoom owner, String event, String channel, kotlin.jvm.functions.Function1 callback) {
        this.owner = owner;
        this.event = event;
        this.channel = channel;
        this.callback = callback;
    }

    @Override
    public final void call(Object... args) {

        // Fewer than two arguments is logged with the count, e.g. malformed args=1.
        if (args.length < 2) {
            kotlin.jvm.functions.Function1 logger = this.owner.logger;
            StringBuilder message = h0_2.l("wire_event event=", this.event, " malformed args=").append(args.length);
            logger.invoke(message.toString());
            return;
        }
        Object first = args[0];
        // A non-String first argument becomes null and so fails the channel match, logged as
        // other_channel=null.
        String received = first instanceof String ? (String) first : null;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(received, this.channel)) {
            kotlin.jvm.functions.Function1 logger = this.owner.logger;
            StringBuilder message = new StringBuilder("wire_event event=");
            message.append(this.event);
            message.append(" other_channel=");
            message.append(received);
            logger.invoke(message.toString());
            return;
        }
        kotlin.jvm.functions.Function1 logger = this.owner.logger;
        StringBuilder message = new StringBuilder("wire_event event=");
        message.append(this.event);
        message.append(" ok");
        logger.invoke(message.toString());
        Object data = args[1];
        // A null payload is skipped after the ok line, so the log alone does not show that the
        // callback ran.
        if (data != null) {
            this.callback.invoke(data);
        }
    }
}
