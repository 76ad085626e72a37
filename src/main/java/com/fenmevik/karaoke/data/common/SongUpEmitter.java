/*
 * Emits a song-up event when invoked with a SocketConnection. It carries the song, its creator,
 * auto_next_song and a position, all captured at construction. Song and creator become nested
 * JSONObjects through a Gson round trip. The event fields go under data in the single emitted
 * argument.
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

public final class SongUpEmitter implements Function1 {
    public final boolean autoNextSong;
    public final RoomMember creator;
    /**
     * Sent unchanged as the position field; nothing here checks its range.
     */
    public final int position;
    public final int roomId;
    public final RoomSong song;

    public SongUpEmitter(RoomSong roomSong, RoomMember roomMember, RoomRealtimeManager roomRealtimeManager, int roomId, boolean autoNextSong, int position) {
        this.song = roomSong;
        this.creator = roomMember;
        this.roomId = roomId;
        this.autoNextSong = autoNextSong;
        this.position = position;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            SocketConnection socketConnection = (SocketConnection) obj;
            RoomRealtimeManager.Companion companion = RoomRealtimeManager.Companion;
            Intrinsics.checkNotNullParameter(socketConnection, "socket");
            // Each object uses a fresh Gson. A null song or creator serializes as "null", which
            // JSONObject cannot parse, so invoke throws.
            JSONObject songObject = new JSONObject(new GsonBuilder().create().toJson(this.song));
            JSONObject creatorObject = new JSONObject(new GsonBuilder().create().toJson(this.creator));
            Object[] args = new Object[1];
            JSONObject payload = new JSONObject();
            args[0] = payload;
            JSONObject data = AppUtils.putRoomEvent(this.roomId, payload, "channel", "event", "song-up");
            data.put("song", songObject);
            data.put("creator", creatorObject);
            data.put("auto_next_song", this.autoNextSong);
            data.put("position", this.position);
            payload.put("data", data);
            // Sent on songEvent, like song-remove, and not on actionEvent.
            socketConnection.socket.emit("songEvent", args);
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Failures while building the JSON happen before emit, so nothing is sent for that
            // call.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked JSON exceptions without wrapping them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged.
        throw (T) thrown;
    }
}
