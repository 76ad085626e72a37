/*
 * Emits a star-count event on "client event" when invoked with a SocketConnection. It sends a
 * total star count and, when the map has entries, a per-singer breakdown. Each map entry becomes
 * one object in the singer_stars array.
 */
package com.fenmevik.karaoke.data.common;

import app.util2.AppUtils;

import java.util.Iterator;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StarCountEmitter implements Function1 {
    public final int roomId;
    /**
     * Keys are user ids and values are star counts; both are read as Number and narrowed to int.
     */
    public final Map singerStars;
    public final int starCount;

    public StarCountEmitter(RoomRealtimeManager roomRealtimeManager, int roomId, int starCount, Map singerStars) {
        this.roomId = roomId;
        this.starCount = starCount;
        this.singerStars = singerStars;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            SocketConnection socketConnection = (SocketConnection) obj;
            RoomRealtimeManager.Companion companion = RoomRealtimeManager.Companion;
            Intrinsics.checkNotNullParameter(socketConnection, "socket");
            JSONObject payload = new JSONObject();
            JSONObject data = AppUtils.putRoomEvent(this.roomId, payload, "channel", "event", "karaokevietnam-client-star-count");
            data.put("star", this.starCount);
            Map map = this.singerStars;
            // An empty map leaves out the singer_stars key entirely rather than sending an empty
            // array.
            if (!map.isEmpty()) {
                JSONArray jSONArray = new JSONArray();
                Iterator it = map.entrySet().iterator();
                while (it.hasNext()) {
                    // An entry 7 → 3 becomes {"user_id":7,"stars":3}; array order follows the
                    // map's iteration order.
                    Map.Entry entry = (Map.Entry) it.next();
                    // A null key or value, or one that is not a Number, makes the cast or intValue
                    // throw; long values are truncated to int.
                    int userId = ((Number) entry.getKey()).intValue();
                    int stars = ((Number) entry.getValue()).intValue();
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("user_id", userId);
                    jSONObject.put("stars", stars);
                    jSONArray.put(jSONObject);
                }
                data.put("singer_stars", jSONArray);
            }
            payload.put("data", data);
            socketConnection.socket.emit("client event", payload);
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
