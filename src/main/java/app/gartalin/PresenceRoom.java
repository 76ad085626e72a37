/*
 * Tracks a single active room id and routes duet traffic for it through the shared
 * RoomRealtimeManager. joinRoom records the room, registers three inbound listeners wrapping
 * PayloadForwarder, adds a weakly held state observer once, and signals readiness immediately if
 * the manager already sees the room as READY. leaveRoom detaches those listeners and clears the
 * sinks and ready callback. The lock guards roomId, readyFired and handlers, and the ready
 * callback fires at most once per join unless clearReady rearms it.
 */
package app.gartalin;

import app.chat.Helpers;
import app.dispatch4.CallbackDispatcher;
import app.dispatch7.ModuleLambdaDispatcher;
import com.fenmevik.karaoke.data.common.RoomRealtimeManager;
import com.fenmevik.karaoke.data.common.RoomSessionObserver;
import com.fenmevik.karaoke.data.common.RoomSessionSnapshot;
import com.fenmevik.karaoke.data.common.SocketConnection;
import com.fenmevik.karaoke.data.common.SubscriptionState;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Send-side surface for `duet-live-v2` commands, snapshot requests, and
 * time-sync requests.
 *
 * Emits `gartaLinV2Event` packets for the active room through
 * [RoomRealtimeManager], registers an observer with it on join, and drops
 * packets that belong to any other room.
 */
public final class PresenceRoom implements SeatCommand {
    public final RoomRealtimeManager socketManager;
    public final kotlin.jvm.functions.Function1 logger;
    /**
     * Guards roomId, readyFired and handlers; sink and ready callbacks are invoked after it is
     * released.
     */
    public final Object lock;
    public Integer roomId;

    /**
     * Event name to registered listener, kept so leaveRoomLocked can remove exactly these
     * listeners.
     */
    public final HashMap handlers;
    public SeatRequestCommand snapshotSink;
    public SeatRequestCommand commandResultSink;
    public SeatRequestCommand timeSyncSink;
    public CallbackDispatcher readyCallback;
    public boolean readyFired;
    private RoomSessionObserver stateObserver;

    public PresenceRoom() {
        this(null, null, 3, null);
    }

    /**
     * Bit 1 of defaults swaps in RoomRealtimeManager.Companion.getInstance() for socketManager and
     * bit 2 a new ModuleLambdaDispatcher for logger; the no-arg constructor passes 3, so both are
     * replaced.
     */
    public PresenceRoom(RoomRealtimeManager socketManager, kotlin.jvm.functions.Function1 logger, int defaults, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        this((defaults & 1) != 0 ? RoomRealtimeManager.Companion.getInstance() : socketManager, (defaults & 2) != 0 ? new ModuleLambdaDispatcher(15) : logger);
    }

    public PresenceRoom(RoomRealtimeManager socketManager, kotlin.jvm.functions.Function1 logger) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(socketManager, "socketManager");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(logger, "logger");
        this.socketManager = socketManager;
        this.logger = logger;
        this.lock = new Object();
        this.handlers = new HashMap();
    }

    // Emits `event` for the active room as a `gartaLinV2Event` packet. Only the
    // three outbound duet events are sent; without a socket the packet is
    // dropped and logged.

    @Override // app.gartalin.SeatCommand
    public final void emitToRoom(String event, int roomId, JSONObject payload) throws JSONException {
        boolean matches;
        // A mismatched or absent room returns before any logging, e.g. a call for room 8 while
        // room 7 is active sends nothing.
        synchronized (this.lock) {
            Integer integer = this.roomId;
            matches = integer != null && integer.intValue() == roomId;
        }
        if (!matches) {
            return;
        }


        boolean allowed = event.equals("duet-live-v2-command")
                || event.equals("duet-live-v2-snapshot-request")
                || event.equals("duet-live-v2-time-sync");
        if (!allowed) {

            return;
        }

        io.socket.client.Socket socket;
        RoomRealtimeManager manager = this.socketManager;

        synchronized (manager.lock) {
            SocketConnection socketBox = manager.socket;
            socket = socketBox == null ? null : socketBox.socket;
        }
        if (socket == null) {
            kotlin.jvm.functions.Function1 log = this.logger;

            log.invoke("emit_dropped event=" + event + " reason=no_socket");
            return;
        }

        kotlin.jvm.functions.Function1 log = this.logger;
        log.invoke("emit event=" + event + " room=" + roomId);
        // The payload goes out as data beside the event and the room channel, e.g.
        // karaokevietnam-presence-room-7, emitted as duetLiveV2Event; a JSONException from put
        // propagates to the caller.
        JSONObject packet = new JSONObject();
        packet.put("channel", "karaokevietnam-presence-room-" + roomId);
        packet.put("event", event);
        packet.put("data", payload);
        socket.emit("duetLiveV2Event", new Object[]{packet});
    }

    @Override // app.gartalin.SeatCommand
    public final void joinRoom(int roomId) {
        // Ids of zero or below are ignored and the current room stays active.
        synchronized (this.lock) {
            if (roomId <= 0) {
                return;
            }
            // Any active room, even the same id, is left first through the reentrant lock,
            // clearing old listeners, sinks and the ready callback.
            if (this.roomId != null) {
                leaveRoom();
            }
            this.roomId = Integer.valueOf(roomId);
            this.readyFired = false;
            // Register forwarders for the three inbound events of this room.
            registerHandler("duet-live-v2-snapshot", roomId, new PayloadForwarder(this, roomId, 0));
            registerHandler("duet-live-v2-command-result", roomId, new PayloadForwarder(this, roomId, 1));
            registerHandler("duet-live-v2-time-sync-result", roomId, new PayloadForwarder(this, roomId, 2));
        }
        // Register a weakly referenced observer with the manager.
        RoomRealtimeManager manager = this.socketManager;
        // A dispatcher is built on every join, but only the first join stores an observer, since
        // stateObserver is never reset.
        CallbackDispatcher dispatcher = new CallbackDispatcher(this, 24);

        synchronized (manager.lock) {
            if (this.stateObserver == null) {
                this.stateObserver = new RoomSessionObserver(new WeakReference(this), dispatcher);
                manager.stateListeners.add(this.stateObserver);
            }
        }
        // If the room is already READY, fire the ready signal right away.
        RoomRealtimeManager stateSource = this.socketManager;
        RoomSessionSnapshot joinboxSnapshot;
        synchronized (stateSource.lock) {
            joinboxSnapshot = stateSource.snapshotOf(roomId);
        }
        // notifyReady runs outside both locks and rechecks the active room and readyFired itself.
        if (joinboxSnapshot.state == SubscriptionState.READY) {
            notifyReady(roomId);
        }
    }

    @Override // app.gartalin.SeatCommand
    public final void leaveRoom() {
        synchronized (this.lock) {
            leaveRoomLocked();
        }
    }

    /**
     * Caller must hold lock; with no active room it returns early, leaving the sinks untouched.
     */
    private void leaveRoomLocked() {
        if (this.roomId == null) {
            return;
        }
        this.roomId = null;
        this.readyFired = false;
        // Each listener is removed under the event name it was added with, then the map is
        // emptied.
        Iterator it = this.handlers.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String eventName = (String) entry.getKey();
            io.socket.emitter.Emitter.Listener listener = (io.socket.emitter.Emitter.Listener) entry.getValue();
            this.socketManager.removeListener(eventName, listener);
        }
        this.handlers.clear();
        this.snapshotSink = null;
        this.commandResultSink = null;
        this.timeSyncSink = null;
        this.readyCallback = null;
    }

    /**
     * Writes the shared HashMap without locking, so callers hold lock as joinRoom does.
     */
    public final void registerHandler(String event, int roomId, kotlin.jvm.functions.Function1 dispatch) {
        String channel = Helpers.prependInt(roomId, "karaokevietnam-presence-room-");
        WireEventHandler handler = new WireEventHandler(this, event, channel, dispatch);

        handlers.put(event, handler);
        socketManager.addListener(event, handler);
    }

    /**
     * Rearms the one-shot ready signal, and only for the active room.
     */
    public final void clearReady(int roomId) {
        synchronized(this.lock) {
            Integer roomId2 = this.roomId;
            if(roomId2 != null && roomId2 == roomId) {
                this.readyFired = false;
            }
        }
    }

    /**
     * Decides under lock and calls outside it; readyFired is set even with a null readyCallback.
     * E.g. after joinRoom(9), notifyReady(9) fires, a repeat does nothing, and clearReady(9) lets
     * the next one fire.
     */
    public final void notifyReady(int roomId) {
        CallbackDispatcher cb;
        synchronized(this.lock) {
            Integer current = this.roomId;
            if(current == null || current.intValue() != roomId || this.readyFired) {
                cb = null;
            }
            else {
                this.readyFired = true;
                cb = this.readyCallback;
            }
        }
        if(cb != null) {
            cb.invoke(roomId);
        }
    }

}
