/*
 * A Function1 whose invoke does one of three jobs, picked by branch. Branch 0 takes a socket
 * connection and asks the owner for an access token. If there is one, it emits a subscribe to the
 * private conversations channel. Branch 1 emits the matching unsubscribe. After each emit, the
 * owner's roomChannel and the shared RoomConstants.currentRoomCode hold the joined channel, or
 * null after leaving. Any other branch is a predicate over weak references that answers TRUE for
 * cleared ones and for ones holding the owner.
 */
package com.fenmevik.karaoke.data.common;

import kotlin.Unit;
import app.enums.RoomConstants;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import org.json.JSONObject;

public final class ConversationSubscription implements Function1 {
    public final int branch;
    public final ChatSocketManager owner;

    public ConversationSubscription(ChatSocketManager socketManager, int branch) {
        this.branch = branch;
        this.owner = socketManager;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            Unit unit = Unit.INSTANCE;
            ChatSocketManager socketManager = this.owner;
            switch (this.branch) {
                case 0:
                    SocketConnection socket = (SocketConnection) obj;
                    ChatSocketManager.Companion companion = ChatSocketManager.Companion;
                    Intrinsics.checkNotNullParameter(socket, "socket");
                    String token = (String) socketManager.accessTokenProvider.invoke();
                    // Without a token nothing is sent, and neither the owner's channel nor the
                    // shared room code changes.
                    if (token != null) {
                        socket.socket.emit("subscribe", new Object[]{ChatSocketManager.buildSubscribePayload("karaokevietnam-private-conversations", token)});
                        socketManager.roomChannel = "karaokevietnam-private-conversations";
                        ((LocalPreferenceStore) socketManager.channelStateStore).getClass();
                        RoomConstants.currentRoomCode = "karaokevietnam-private-conversations";
                    }
                    return unit;
                case 1:
                    SocketConnection socket2 = (SocketConnection) obj;
                    ChatSocketManager.Companion companion2 = ChatSocketManager.Companion;
                    Intrinsics.checkNotNullParameter(socket2, "socket");
                    socket2.socket.emit("unsubscribe", new Object[]{new JSONObject().put("channel", "karaokevietnam-private-conversations")});
                    // Both records are cleared right after the emit call, not in response to
                    // anything coming back on the socket.
                    socketManager.roomChannel = null;
                    ((LocalPreferenceStore) socketManager.channelStateStore).getClass();
                    RoomConstants.currentRoomCode = null;
                    return unit;
                default:
                    Reference reference = (WeakReference) obj;
                    Intrinsics.checkNotNullParameter(reference, "it");
                    // A cleared reference counts as a match; a live one matches only when it is
                    // the owner itself, compared by identity.
                    if (reference.get() == null) {
                        return Boolean.TRUE;
                    }
                    return Boolean.valueOf(reference.get() == socketManager);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
