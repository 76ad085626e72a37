/*
 * Receives room connection events one at a time and reacts by subtype. Each recognised subtype is
 * logged. The connected, reconnected, disconnected and failed-to-connect cases also go to
 * handleConnectionEvent with a matching tag, and connected and reconnected additionally resync the
 * participant. The method returns Unit without suspending, so an event of any other subtype is
 * simply ignored.
 */
package app.room;

import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;

/**
 * Collects room connection events, logs them and lets the activity resync where needed.
 */
public final class RoomConnectionListener implements iy.h_2 {
    public final RoomActivity activity;

    public RoomConnectionListener(RoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object c(Object value, kotlin.coroutines.Continuation continuation) {
        gt.e_2 event = (gt.e_2) value;
        if (event instanceof gt.e_2.b_2) {
            RoomActivity.Companion companion = RoomActivity.Companion;
            this.activity.getClass();
            RoomActivity.logRoomEvent("event=connected");
            // Connected and reconnected pass the same tag string to both handleConnectionEvent and
            // syncParticipant.
            RoomActivity.handleConnectionEvent(this.activity, "event_connected");
            this.activity.syncParticipant("event_connected");
        } else if (event instanceof gt.e_2.p_2) {
            RoomActivity.Companion companion2 = RoomActivity.Companion;
            this.activity.getClass();
            // Reconnecting is only logged; the activity's state is left alone until a later event
            // is handled.
            RoomActivity.logRoomEvent("event=reconnecting");
        } else if (event instanceof gt.e_2.o_2) {
            RoomActivity.Companion companion3 = RoomActivity.Companion;
            this.activity.getClass();
            RoomActivity.logRoomEvent("event=reconnected");
            RoomActivity.handleConnectionEvent(this.activity, "event_reconnected");
            this.activity.syncParticipant("event_reconnected");
            // Only the reconnected case also calls requestSyncIfDue, on top of the participant
            // resync.
            this.activity.requestSyncIfDue();
        } else if (event instanceof gt.e_2.e_3) {
            RoomActivity.Companion companion4 = RoomActivity.Companion;
            this.activity.getClass();
            RoomActivity.logRoomEvent("event=disconnected");
            // Disconnected and failed connections go to handleConnectionEvent but trigger no
            // participant resync.
            RoomActivity.handleConnectionEvent(this.activity, "event_disconnected");
        } else if (event instanceof gt.e_2.f_2) {
            RoomActivity.Companion companion5 = RoomActivity.Companion;
            this.activity.getClass();
            RoomActivity.logRoomEvent("event=failed_to_connect");
            RoomActivity.handleConnectionEvent(this.activity, "event_failed_to_connect");
        } else if (event instanceof gt.e_2.x_2) {
            gt.e_2.x_2 subscribed = (gt.e_2.x_2) event;
            RoomActivity.Companion companion6 = RoomActivity.Companion;
            this.activity.getClass();
            // A subscription whose payload is not an rt.j1_2 returns early without logging; a
            // matching one is only logged and causes no other action.
            if (!(subscribed.a instanceof rt.j1_2)) {
                return kotlin.Unit.INSTANCE;
            }
            RoomActivity.logRoomEvent("event=track_subscribed kind=video");
        }
        return kotlin.Unit.INSTANCE;
    }
}
