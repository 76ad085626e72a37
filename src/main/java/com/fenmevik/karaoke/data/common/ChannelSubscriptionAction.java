/*
 * Carries out one subscribe or unsubscribe for a single channel on the SocketConnection it is
 * invoked with, keeping ChatSocketManager fields and RoomConstants statics in step. Subscribing
 * emits only when the manager's accessTokenProvider yields a token; otherwise nothing is sent and
 * no state changes. Unsubscribing emits first. It then clears each remembered channel field only
 * if that field still equals this channel, so a different channel recorded meanwhile is left
 * alone.
 */
package com.fenmevik.karaoke.data.common;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import org.json.JSONObject;

import app.enums.RoomConstants;

/**
 * Socket action for a single channel. Mode 0 subscribes with the current access token,
 * any other mode unsubscribes and clears the remembered channel.
 */
public final class ChannelSubscriptionAction implements Function1 {
    public final String channel;
    public final ChatSocketManager manager;
    public final int mode;

    public ChannelSubscriptionAction(ChatSocketManager chatSocketManager, String channel, int mode) {
        this.mode = mode;
        this.manager = chatSocketManager;
        this.channel = channel;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            int mode = this.mode;
            Unit unit = Unit.INSTANCE;
            String channel = this.channel;
            ChatSocketManager manager = this.manager;
            // The argument must be a SocketConnection, as ChatSocketManager.withSocket supplies;
            // any other type fails this cast.
            SocketConnection connection = (SocketConnection) obj;
            switch (mode) {
                case 0: {
                    String authToken = (String) manager.accessTokenProvider.invoke();
                    if (authToken != null) {
                        Object[] args = {ChatSocketManager.buildSubscribePayload(channel, authToken)};
                        connection.socket.emit("subscribe", args);
                        // Recording the channel in both places lets
                        // ChatSocketManager.resubscribeAll subscribe it again, reading the static
                        // when the manager field is null.
                        manager.subscribedChannel = channel;
                        RoomConstants.currentSubscribedChannel = channel;
                    }
                    return unit;
                }
                default: {
                    Object[] args = {new JSONObject().put("channel", channel)};
                    connection.socket.emit("unsubscribe", args);
                    if (Intrinsics.areEqual(manager.currentChannel, channel)) {
                        manager.currentChannel = null;
                        manager.weakRef = null;
                    }
                    if (Intrinsics.areEqual(RoomConstants.currentUserCode, channel)) {
                        RoomConstants.currentUserCode = null;
                    }
                    if (Intrinsics.areEqual(manager.subscribedChannel, channel)) {
                        manager.subscribedChannel = null;
                    }
                    if (Intrinsics.areEqual(RoomConstants.currentSubscribedChannel, channel)) {
                        RoomConstants.currentSubscribedChannel = null;
                    }
                    return unit;
                }
            }
        } catch (Throwable throwable) {
            // JSONException from put is rethrown unchanged through sneakyThrow, since invoke
            // cannot declare checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
