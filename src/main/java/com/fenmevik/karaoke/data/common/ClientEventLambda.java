/*
 * Sends one of two room events on a socket connection: a remove-MC approval when caseId is 0, and
 * a set-singer event for every other caseId. Both carry the captured channel, user id and role
 * flag.
 */
package com.fenmevik.karaoke.data.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.util2.AppUtils;


import org.json.JSONObject;


public final class ClientEventLambda implements Function1 {
    public final int caseId;
    public final int channelId;
    public final int userId;
    public final int roleFlag;

    public ClientEventLambda(RoomRealtimeManager manager, int channelId, int userId, int roleFlag, int caseId) {
        this.caseId = caseId;
        this.channelId = channelId;
        this.userId = userId;
        this.roleFlag = roleFlag;
    }

    @Override
    public final Object invoke(Object socket) {
        try {
            SocketConnection connection = (SocketConnection) socket;
            // Only 0 selects the remove-MC event. Any other value, for example 1 or 7, reaches the
            // default branch and sends is_singer.
            switch (this.caseId) {
                case 0: {
                    // The array holds a reference to message, so the fields added to message
                    // afterwards are still part of what is emitted.
                    Object[] args = new Object[1];
                    JSONObject message = new JSONObject();
                    args[0] = message;
                    JSONObject data = AppUtils.putRoomEvent(this.channelId, message, "channel", "event",
                            "karaokevietnam-client-approve-remove-mc");
                    // The object returned by putRoomEvent receives the user and flag fields and is
                    // then nested under the message's data key.
                    data.put("user_id", this.userId);
                    data.put("is_mc", this.roleFlag);
                    message.put("data", data);
                    connection.socket.emit("client event", args);
                    return Unit.INSTANCE;
                }
                default: {
                    Object[] args = new Object[1];
                    JSONObject message = new JSONObject();
                    args[0] = message;
                    JSONObject data = AppUtils.putRoomEvent(this.channelId, message, "channel", "event",
                            "client-set-singer");
                    data.put("user_id", this.userId);
                    data.put("is_singer", this.roleFlag);
                    message.put("data", data);
                    connection.socket.emit("client event", args);
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable error) {
            // Any Throwable from the cast or JSON calls passes through unchanged rather than
            // wrapped.
            throw rethrow(error);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so checked exceptions can be thrown
     * without being declared. The method never returns, and its return type only lets callers
     * write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
