/*
 * Emits one room event when invoked with a SocketConnection and returns Unit. kind 0 sends
 * set-sing-mode with auto_next_song on actionEvent. Any other kind sends a play-toggle event with
 * isPlaying on "client event". Both use the room id and flag captured at construction. The event
 * fields sit under data inside the single JSONObject argument.
 */
package com.fenmevik.karaoke.data.common;

import app.util2.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class SingModeEventSender implements Function1 {
    /**
     * 0 selects the set-sing-mode event; any other value selects the play-toggle event.
     */
    public final int kind;
    public final int roomId;
    /**
     * Sent as auto_next_song for kind 0 and as isPlaying for other kinds.
     */
    public final boolean enabled;

    public SingModeEventSender(RoomRealtimeManager roomRealtimeManager, int roomId, boolean enabled, int kind) {
        this.kind = kind;
        this.roomId = roomId;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.kind) {
                case 0:
                    SocketConnection socketConnection = (SocketConnection) obj;
                    RoomRealtimeManager.Companion companion = RoomRealtimeManager.Companion;
                    Intrinsics.checkNotNullParameter(socketConnection, "socket");
                    // The payload goes into the args array before it is filled; the array holds
                    // the same object, so the data added later is part of what emit sends.
                    Object[] args = new Object[1];
                    JSONObject payload = new JSONObject();
                    args[0] = payload;
                    // putRoomEvent gets the room id, the payload and the channel/event strings. It
                    // returns the JSONObject that the flag is added to before that object is
                    // stored under data.
                    JSONObject data = AppUtils.putRoomEvent(this.roomId, payload, "channel", "event", "set-sing-mode");
                    data.put("auto_next_song", this.enabled);
                    payload.put("data", data);
                    socketConnection.socket.emit("actionEvent", args);
                    return Unit.INSTANCE;
                default:
                    SocketConnection socketConnection2 = (SocketConnection) obj;
                    RoomRealtimeManager.Companion companion2 = RoomRealtimeManager.Companion;
                    Intrinsics.checkNotNullParameter(socketConnection2, "socket");
                    Object[] args2 = new Object[1];
                    JSONObject payload2 = new JSONObject();
                    args2[0] = payload2;
                    JSONObject data2 = AppUtils.putRoomEvent(this.roomId, payload2, "channel", "event", "karaokevietnam-client-toggle-play-music");
                    data2.put("isPlaying", this.enabled);
                    payload2.put("data", data2);
                    socketConnection2.socket.emit("client event", args2);
                    return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            // Failures while building the JSON happen before emit, so nothing is sent for that
            // call.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked JSON exceptions without wrapping them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
