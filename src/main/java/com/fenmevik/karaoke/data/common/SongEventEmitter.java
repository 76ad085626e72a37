/*
 * Emits one song-related room event when invoked with a SocketConnection; the constructor used
 * fixes kind. Kind 0 sends a caller-named event with the song and auto_next_song on actionEvent.
 * Kind 1 sends song-remove with the song, a creator member and auto_next_song on songEvent. Song
 * and member go through Gson and back through JSONObject so that they nest as objects.
 */
package com.fenmevik.karaoke.data.common;

import app.util2.AppUtils;
import com.google.gson.GsonBuilder;
import com.fenmevik.karaoke.data.model.RoomMember;
import com.fenmevik.karaoke.data.model.RoomSong;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class SongEventEmitter implements Function1 {
    /**
     * Set only by the constructors: 0 for a named event, 1 for song-remove.
     */
    public final int kind;
    public final boolean autoNextSong;
    public final int roomId;
    /**
     * Holds the event name for kind 0 and the RoomMember creator for kind 1; invoke casts it to
     * match kind.
     */
    public final Object extra;
    public final RoomSong song;

    /**
     * Sets kind 0; eventName becomes the event value passed to putRoomEvent.
     */
    public SongEventEmitter(int roomId, RoomRealtimeManager roomRealtimeManager, RoomSong song, String eventName, boolean autoNextSong) {
        this.kind = 0;
        this.roomId = roomId;
        this.song = song;
        this.extra = eventName;
        this.autoNextSong = autoNextSong;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.kind) {
                case 0:
                    String eventName = (String) this.extra;
                    SocketConnection socketConnection = (SocketConnection) obj;
                    RoomRealtimeManager.Companion companion = RoomRealtimeManager.Companion;
                    Intrinsics.checkNotNullParameter(socketConnection, "socket");
                    // Gson writes the song as a JSON string and JSONObject parses it back, so it
                    // nests as an object and not as a quoted string. A null song serializes as
                    // "null", which JSONObject cannot parse, so invoke throws.
                    JSONObject songObject = new JSONObject(new GsonBuilder().create().toJson(this.song));
                    Object[] args = new Object[1];
                    JSONObject payload = new JSONObject();
                    args[0] = payload;
                    JSONObject data = AppUtils.putRoomEvent(this.roomId, payload, "channel", "event", eventName);
                    data.put("song", songObject);
                    data.put("auto_next_song", this.autoNextSong);
                    payload.put("data", data);
                    // Kind 0 goes out on actionEvent, while kind 1 goes out on songEvent.
                    socketConnection.socket.emit("actionEvent", args);
                    return Unit.INSTANCE;
                default:
                    RoomMember roomMember = (RoomMember) this.extra;
                    SocketConnection socketConnection2 = (SocketConnection) obj;
                    RoomRealtimeManager.Companion companion2 = RoomRealtimeManager.Companion;
                    Intrinsics.checkNotNullParameter(socketConnection2, "socket");
                    JSONObject songObject2 = new JSONObject(new GsonBuilder().create().toJson(this.song));
                    // The member is nested as creator by the same Gson round trip as the song; a
                    // new Gson is built for each object.
                    JSONObject creatorObject = new JSONObject(new GsonBuilder().create().toJson(roomMember));
                    Object[] args2 = new Object[1];
                    JSONObject payload2 = new JSONObject();
                    args2[0] = payload2;
                    // The event name is fixed to song-remove here, unlike kind 0, which uses the
                    // stored name.
                    JSONObject data2 = AppUtils.putRoomEvent(this.roomId, payload2, "channel", "event", "song-remove");
                    data2.put("song", songObject2);
                    data2.put("creator", creatorObject);
                    data2.put("auto_next_song", this.autoNextSong);
                    payload2.put("data", data2);
                    socketConnection2.socket.emit("songEvent", args2);
                    return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            // Failures while building the JSON happen before emit, so nothing is sent for that
            // call.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sets kind 1. Its parameter order differs from the kind 0 constructor: song comes first and
     * roomId fourth.
     */
    public SongEventEmitter(RoomSong song, RoomMember roomMember, RoomRealtimeManager roomRealtimeManager, int roomId, boolean autoNextSong) {
        this.kind = 1;
        this.song = song;
        this.extra = roomMember;
        this.roomId = roomId;
        this.autoNextSong = autoNextSong;
    }

    // Rethrows checked JSON exceptions without wrapping them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged.
        throw (T) thrown;
    }
}
