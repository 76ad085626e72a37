package app.gartalin;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The DuetTransport over a room's duet channel (a SeatCommand such as PresenceRoom). Commands are
 * emitted only while roomId names the room they are for; lock guards roomId and room.
 */
public final class GartaLinTransport implements DuetTransport {
    public final Object lock;
    public final SeatCommand room;
    /** The joined room, or null after disconnect. */
    public Integer roomId;
    /** Hears each ServerEvent of the joined room; the stage drops it before disconnecting. */
    public Function1 callback;
    /** Runs once when the room's channel is ready. */
    public Function0 pendingCallback;
    /** The last ServerEvent delivered to callback. */
    public ServerEvent lastEvent;

    public GartaLinTransport(SeatCommand room, int roomId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(room, "room");
        this.lock = new Object();
        this.room = room;
        this.roomId = Integer.valueOf(roomId);
        room.joinRoom(roomId);
    }

    /** Hands event to callback (kept as lastEvent); dropped once disconnected. */
    public final void deliver(ServerEvent event) {
        Function1 listener;
        synchronized (this.lock) {
            if (this.roomId == null) {
                return;
            }
            this.lastEvent = event;
            listener = this.callback;
        }
        if (listener != null) {
            listener.invoke(event);
        }
    }

    /** Leaves the room; later commands and events for it are dropped. Callers hold lock. */
    @Override
    public final void disconnect() {
        if (this.roomId == null) {
            return;
        }
        this.roomId = null;
        this.room.leaveRoom();
    }
}
