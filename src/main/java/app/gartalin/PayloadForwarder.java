/*
 * Routes an inbound payload to one of the owning PresenceRoom's sinks, but first checks under that
 * room's lock that the room it was built for is still active. joinRoom creates one per inbound
 * event with kind 0, 1 or 2, and WireEventHandler invokes it with the payload.
 */
package app.gartalin;

// Forwards a payload to one of the room's three sinks
// (snapshotSink / commandResultSink / timeSyncSink), chosen by kind,
// but only while the room is still the active one.
public final class PayloadForwarder implements kotlin.jvm.functions.Function1 {
    public final PresenceRoom session;
    /**
     * Room id captured at join time; payloads are dropped once the active id differs from it.
     */
    public final int roomId;
    /**
     * Any kind other than 0 or 1, not just 2, goes to timeSyncSink.
     */
    public final int kind;

    public PayloadForwarder(PresenceRoom presenceRoom, int roomId, int kind) {
        this.kind = kind;
        this.session = presenceRoom;
        this.roomId = roomId;
    }

    @Override
    public final Object invoke(Object payload) {
        SeatRequestCommand sink;
        switch (this.kind) {
            case 0: {
                int room = this.roomId;
                PresenceRoom session = this.session;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(payload, "payload");
                boolean valid = true;
                // E.g. a forwarder built for room 12 after a switch to room 15 reads 15, sets
                // valid false and drops the payload.
                synchronized (session.lock) {
                    Integer current = session.roomId;
                    if (current == null || current.intValue() != room) {
                        valid = false;
                    }
                }
                // The sink is read after the lock is released and may be null, since leaveRoom
                // clears it, in which case the payload is discarded.
                if (valid && (sink = session.snapshotSink) != null) {
                    sink.onPayload(room, payload);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                int room = this.roomId;
                PresenceRoom session = this.session;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(payload, "payload");
                boolean valid = true;
                synchronized (session.lock) {
                    Integer current = session.roomId;
                    if (current == null || current.intValue() != room) {
                        valid = false;
                    }
                }
                if (valid && (sink = session.commandResultSink) != null) {
                    sink.onPayload(room, payload);
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                int room = this.roomId;
                PresenceRoom session = this.session;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(payload, "payload");
                boolean valid = true;
                synchronized (session.lock) {
                    Integer current = session.roomId;
                    if (current == null || current.intValue() != room) {
                        valid = false;
                    }
                }
                if (valid && (sink = session.timeSyncSink) != null) {
                    sink.onPayload(room, payload);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
