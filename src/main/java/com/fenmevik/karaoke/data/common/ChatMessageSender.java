/*
 * Serializes a Message with Gson and emits it as a client event to a room's presence chat channel
 * on the SocketConnection it is invoked with. Both modes send the same envelope of channel, event
 * and data.message. They differ only in the event name suffix, unsend or message, which is
 * followed by the room id.
 */
package com.fenmevik.karaoke.data.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.google.gson.GsonBuilder;
import com.fenmevik.karaoke.data.model.Message;

import org.json.JSONObject;

/**
 * Socket action that posts a chat message to a room's presence channel.
 * Mode 0 withdraws the message, any other mode sends it.
 */
public final class ChatMessageSender implements Function1 {
    public final int mode;
    public final Message message;
    public final int roomId;

    public ChatMessageSender(Message message, ChatSocketManager chatSocketManager, int roomId, int mode) {
        this.mode = mode;
        this.message = message;
        this.roomId = roomId;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            int mode = this.mode;
            Unit unit = Unit.INSTANCE;
            int roomId = this.roomId;
            Message message = this.message;
            SocketConnection connection = (SocketConnection) obj;
            switch (mode) {
                case 0: {
                    // Reparsing the Gson text into a JSONObject nests the message as an object
                    // inside data rather than as a quoted string.
                    JSONObject messageJson = new JSONObject(new GsonBuilder().create().toJson(message));
                    // For roomId 42 this is karaokevietnam-presence-chat-42, with event
                    // karaokevietnam-client-unsend-42 here or karaokevietnam-client-message-42
                    // below.
                    String channel = "karaokevietnam-presence-chat-" + roomId;
                    Object[] args = {new JSONObject().put("channel", channel).put("event", "karaokevietnam-client-unsend-" + roomId).put("data", new JSONObject().put("message", messageJson))};
                    connection.socket.emit("client event", args);
                    return unit;
                }
                default: {
                    JSONObject messageJson = new JSONObject(new GsonBuilder().create().toJson(message));
                    String channel = "karaokevietnam-presence-chat-" + roomId;
                    Object[] args = {new JSONObject().put("channel", channel).put("event", "karaokevietnam-client-message-" + roomId).put("data", new JSONObject().put("message", messageJson))};
                    connection.socket.emit("client event", args);
                    return unit;
                }
            }
        } catch (Throwable throwable) {
            // JSONException is rethrown unchanged through sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
