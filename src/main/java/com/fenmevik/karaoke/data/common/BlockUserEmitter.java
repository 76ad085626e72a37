/*
 * Sends a block or unblock notice for one room member over the realtime socket when invoked with a
 * SocketConnection. The member is serialized by Gson and placed, together with the isBlock flag
 * and blockType, in the payload that putRoomEvent returns for the room id and the event name
 * "client-block". That payload becomes the "data" of a "client event" emit, and Unit is returned.
 */
package com.fenmevik.karaoke.data.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.util2.AppUtils;
import com.google.gson.GsonBuilder;
import com.fenmevik.karaoke.data.model.RoomMember;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

public final class BlockUserEmitter implements Function1 {
    public final boolean isBlock;
    public final RoomMember roomUser;
    public final int roomId;
    public final int blockType;

    public BlockUserEmitter(RoomMember roomUser, RoomRealtimeManager manager, int roomId, boolean isBlock, int blockType) {
        this.roomUser = roomUser;
        this.roomId = roomId;
        this.isBlock = isBlock;
        this.blockType = blockType;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            SocketConnection socket = (SocketConnection) obj;
            RoomRealtimeManager.Companion.getClass();
            Intrinsics.checkNotNullParameter(socket, "socket");
            // Parsing Gson's string back into a JSONObject nests the member as an object in the
            // payload instead of as an escaped string.
            JSONObject roomUserObject = new JSONObject(new GsonBuilder().create().toJson(roomUser));
            Object[] args = new Object[1];
            JSONObject eventData = new JSONObject();
            args[0] = eventData;
            JSONObject payload = AppUtils.putRoomEvent(roomId, eventData, "channel", "event", "client-block");
            payload.put("roomUser", roomUserObject);
            payload.put("isBlock", isBlock);
            payload.put("blockType", blockType);
            eventData.put("data", payload);
            socket.socket.emit("client event", args);

            return Unit.INSTANCE;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
