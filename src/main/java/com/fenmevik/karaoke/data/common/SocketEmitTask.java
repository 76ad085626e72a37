/*
 * Builds and emits one realtime message on a SocketConnection, with type choosing a conversation
 * update, a room user action, a seat change or a lixi notice. Each branch turns its Parcelable
 * payload into Gson JSON and reparses it into a JSONObject, so it nests as an object. It then
 * wraps the payload with the text, targetId and extra fields and emits it under a branch-specific
 * socket event. The task is built first and invoked later with the socket, so nothing is sent
 * before then.
 */
package com.fenmevik.karaoke.data.common;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import app.util2.AppUtils;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.fenmevik.karaoke.data.model.Lixi;
import com.fenmevik.karaoke.data.model.Message;
import com.fenmevik.karaoke.data.model.RoomSeat;
import com.fenmevik.karaoke.data.model.RoomUserMeta;
import com.fenmevik.karaoke.data.model.User;


import org.json.JSONObject;

public final class SocketEmitTask implements Function1 {
    /**
     * 0 conversation message, 1 user action, 2 seat update; 3 and any other value take the lixi
     * branch.
     */
    public final int type;
    public final Parcelable payload;
    /**
     * The conversation id in type 0 and the room id in every other type.
     */
    public final int targetId;
    /**
     * Display name in type 0, event name passed to putRoomEvent in types 1 and 2, sender name for
     * lixi.
     */
    public final String text;
    /**
     * Image string in type 0, optional RoomUserMeta in type 1, optional Integer seat mode in type
     * 2, room name for lixi.
     */
    public final Object extra;

    /**
     * Used for types 1 and 2; extra's runtime type must match that branch's cast or invoke throws
     * ClassCastException.
     */
    public SocketEmitTask(Parcelable parcelable, RoomRealtimeManager manager, int targetId, String text, Object extra, int type) {
        this.type = type;
        this.payload = parcelable;
        this.targetId = targetId;
        this.text = text;
        this.extra = extra;
    }

    public SocketEmitTask(Lixi lixi, String senderName, String roomName, int roomId) {
        this.type = 3;
        this.payload = lixi;
        this.text = senderName;
        this.extra = roomName;
        this.targetId = roomId;
    }

    public SocketEmitTask(Message message, int conversationId, String name, String image) {
        this.type = 0;
        this.payload = message;
        this.targetId = conversationId;
        this.text = name;
        this.extra = image;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            Unit unit = Unit.INSTANCE;
            int i12 = this.targetId;
            Object obj3 = this.extra;
            String str2 = this.text;
            Parcelable obj2 = this.payload;
            switch (this.type) {
                case 0: {
                    Message message = (Message) obj2;
                    String image = (String) obj3;
                    SocketConnection socketConnection = (SocketConnection) obj;
                    ChatSocketManager.Companion socketManagerConstants = ChatSocketManager.Companion;
                    Intrinsics.checkNotNullParameter(socketConnection, "socket");
                    // Reparsing the Gson output sends the message as a nested object rather than a
                    // JSON string.
                    JSONObject jSONObject2 = new JSONObject(new GsonBuilder().create().toJson(message));
                    // The one-element Object array is passed as emit's varargs, so the socket
                    // sends a single JSONObject argument.
                    Object[] objArr = new Object[1];
                    JSONObject jSONObject3 = new JSONObject();
                    objArr[0] = jSONObject3;
                    jSONObject3.put("channel", "karaokevietnam-private-conversations");
                    // The conversation id is appended to the event name: targetId 42 gives a name
                    // ending in -42.
                    jSONObject3.put("event", "karaokevietnam-client-update-conversation-" + i12);
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("message", jSONObject2);
                    jSONObject.put("name", str2);
                    jSONObject.put("image", image);
                    jSONObject3.put("data", jSONObject);
                    socketConnection.socket.emit("client event", objArr);
                    return unit;
                }
                case 1: {
                    User user = (User) obj2;
                    RoomUserMeta meta = (RoomUserMeta) obj3;
                    SocketConnection socketConnection2 = (SocketConnection) obj;
                    RoomRealtimeManager.Companion roomSocketConstants = RoomRealtimeManager.Companion;
                    Intrinsics.checkNotNullParameter(socketConnection2, "socket");
                    String userJson = new GsonBuilder().create().toJson(user);
                    JSONObject jSONObject4 = new JSONObject(userJson);
                    JSONObject jSONObject5 = new JSONObject();
                    // putRoomEvent receives the room id and event name and returns the object that
                    // becomes data; the user and optional meta are added to it.
                    JSONObject m = AppUtils.putRoomEvent(i12, jSONObject5, "channel", "event", str2);
                    m.put("user", jSONObject4);
                    // With no meta, user_meta is left out entirely rather than sent as null.
                    if (meta != null) {
                        String metaJson = new GsonBuilder().create().toJson(meta);
                        m.put("user_meta", new JSONObject(metaJson));
                    }
                    jSONObject5.put("data", m);
                    socketConnection2.socket.emit("actionEvent", jSONObject5);
                    return unit;
                }
                case 2: {
                    RoomSeat roomSeat = (RoomSeat) obj2;
                    Number onSeatMode = (Integer) obj3;
                    SocketConnection socketConnection3 = (SocketConnection) obj;
                    RoomRealtimeManager.Companion roomSocketConstants2 = RoomRealtimeManager.Companion;
                    Intrinsics.checkNotNullParameter(socketConnection3, "socket");
                    String seatJson = new GsonBuilder().create().toJson(roomSeat);
                    JSONObject jSONObject6 = new JSONObject(seatJson);
                    JSONObject jSONObject7 = new JSONObject();
                    JSONObject m2 = AppUtils.putRoomEvent(i12, jSONObject7, "channel", "event", str2);
                    m2.put("seat", jSONObject6);
                    // on_seat_mode is added, as a plain int, only when a mode was given.
                    if (onSeatMode != null) {
                        m2.put("on_seat_mode", onSeatMode.intValue());
                    }
                    jSONObject7.put("data", m2);
                    // Unlike type 0, the JSONObject is passed directly, not inside an Object
                    // array.
                    socketConnection3.socket.emit("seatEvent", jSONObject7);
                    return unit;
                }
                default: {
                    Lixi lixi = (Lixi) obj2;
                    String roomName = (String) obj3;
                    SocketConnection socketConnection4 = (SocketConnection) obj;
                    RoomRealtimeManager.Companion roomSocketConstants3 = RoomRealtimeManager.Companion;
                    Intrinsics.checkNotNullParameter(socketConnection4, "socket");
                    String lixiJson = new GsonBuilder().create().toJson(lixi);
                    JSONObject jSONObject8 = new JSONObject(lixiJson);
                    Object[] objArr2 = new Object[1];
                    JSONObject jSONObject10 = new JSONObject();
                    objArr2[0] = jSONObject10;
                    // The lixi notice carries no channel key; its event name sits inside data with
                    // the lixi, names and room id.
                    JSONObject jSONObject9 = new JSONObject();
                    jSONObject9.put("event", "karaokevietnam-client-lixi-notification-room");
                    jSONObject9.put("lixi", jSONObject8);
                    jSONObject9.put("sender_name", str2);
                    jSONObject9.put("room_name", roomName);
                    jSONObject9.put("room_id", i12);
                    jSONObject10.put("data", jSONObject9);
                    socketConnection4.socket.emit("all-event-client", objArr2);
                    return unit;
                }
            }
        } catch (Throwable th) {
            // A JSONException from parsing or put propagates unchanged.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
