/*
 * Turns Socket.IO emitter callbacks into RoomRealtimeManager updates, with each handler serving
 * one event kind. Transport failures (disconnect, error, connect error, connect timeout) pass the
 * event and reason to requestJoin, publish a ConnectionState and move every room to STALE. A
 * connect timeout also starts recovery for each subscribed room, and a disconnect can force a new
 * connection after a failed handoff. Connect and reconnect clear the pending handoff and
 * resubscribe all rooms, while activity events mark rooms ready. A subscription error fails every
 * room, and an existing-subscription reply tries recovery room by room.
 */
package com.fenmevik.karaoke.data.common;

import io.socket.emitter.Emitter;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Intrinsics;
import events.ErrorReporter;

import java.util.List;

/**
 * eventType picks the branch in call(), so the number a handler is built with decides what it does.
 * State changes happen under owner.lock. Event dispatch, room transitions and recovery run outside
 * it.
 */
public final class SocketEventHandler implements Emitter.Listener {
    /**
     * 0 ping, 1 subscription error, 2 existing subscription, 3 reconnected, 4 disconnect, 5 error,
     * 6 connect error, 7 connect timeout, 8 reconnecting, 9 reconnect attempt, 10 and 11 song
     * events, 12 connected, and any other value member count.
     */
    public final int eventType;
    public final RoomRealtimeManager owner;

    public SocketEventHandler(RoomRealtimeManager socketManager, int eventType) {
        this.eventType = eventType;
        this.owner = socketManager;
    }

    /**
     * Runs in three stages: record and publish the disconnect, mark every room stale, then check
     * whether a recent handoff has failed and, if so, force a new connection.
     */
    private final void onDisconnect(Object[] args) {
        RoomRealtimeManager socketManager = this.owner;
        RoomRealtimeManager.Companion companion = RoomRealtimeManager.Companion;
        // Null args fail here, before anything is recorded or published.
        Intrinsics.checkNotNull(args);
        String reason = ErrorReporter.extractString("disconnect", args);
        String handoffReason = null;
        synchronized (socketManager.lock) {
            RoomRealtimeManager.requestJoin(socketManager, "disconnected", reason, null, 4);
        }
        socketManager.dispatchSocketEvent(new ConnectionState.Disconnected(reason));
        RoomRealtimeManager.transitionAllRooms(socketManager, SubscriptionState.STALE, "transport_disconnected:".concat(reason));
        String trigger = "transport_disconnected:".concat(reason);
        synchronized (socketManager.lock) {
            RecentTransportHandoff liveHandoff = socketManager.getLiveHandoff(trigger);
            if (liveHandoff != null) {
                SocketConnection socketConnection = socketManager.socket;
                // A live handoff counts as failed only when there is no socket or it is not
                // connected. If it already reconnected, the handoff is kept.
                if (socketConnection == null || !socketConnection.socket.connected()) {
                    socketManager.socketHandoff = null;
                    socketManager.logger.invoke("[Routing] live room socket delayed handoff failure detected handoff_reason=" + RoomRealtimeManager.toLogToken(liveHandoff.reason) + " trigger=" + RoomRealtimeManager.toLogToken(trigger));
                    handoffReason = liveHandoff.reason;
                }
            }
        }
        // Without a failed handoff the disconnect handling ends here.
        if (handoffReason == null) {
            return;
        }
        // For example, a handoff reason "x" becomes "connected handoff recovery x".
        String reason2 = "connected handoff recovery ".concat(handoffReason);
        Intrinsics.checkNotNullParameter(reason2, "reason");
        synchronized (socketManager.lock) {
            // This connect runs in a separate locked block from the one that cleared the handoff,
            // so other threads can act in between.
            socketManager.connectSocket(reason2, true, true);
        }
    }

    /**
     * Follows the generic error path with ConnectError and the transport_connect_error: prefix,
     * and starts no recovery.
     */
    private final void onConnectError(Object[] args) {
        RoomRealtimeManager socketManager = this.owner;
        RoomRealtimeManager.Companion companion = RoomRealtimeManager.Companion;
        Intrinsics.checkNotNull(args);
        String reason = ErrorReporter.extractString("connect_error", args);
        synchronized (socketManager.lock) {
            RoomRealtimeManager.requestJoin(socketManager, "connect_error", reason, null, 4);
        }
        socketManager.dispatchSocketEvent(new ConnectionState.ConnectError(reason));
        RoomRealtimeManager.transitionAllRooms(socketManager, SubscriptionState.STALE, "transport_connect_error:".concat(reason));
    }

    /**
     * Like onConnectError, but afterwards it also calls recoverRoom for every subscribed room with
     * the same reason.
     */
    private final void onConnectTimeout(Object[] args) {
        RoomRealtimeManager socketManager = this.owner;
        RoomRealtimeManager.Companion companion = RoomRealtimeManager.Companion;
        Intrinsics.checkNotNull(args);
        String reason = ErrorReporter.extractString("connect_timeout", args);
        synchronized (socketManager.lock) {
            RoomRealtimeManager.requestJoin(socketManager, "connect_timeout", reason, null, 4);
        }
        socketManager.dispatchSocketEvent(new ConnectionState.ConnectTimeout(reason));
        RoomRealtimeManager.transitionAllRooms(socketManager, SubscriptionState.STALE, "transport_connect_timeout:".concat(reason));
        String recoveryReason = "transport_connect_timeout:".concat(reason);
        List rooms;
        synchronized (socketManager.lock) {
            // Room ids are copied under the lock so recovery can loop without holding it while
            // subscriptions change.
            rooms = CollectionsKt.toList(socketManager.subscribedRooms);
        }
        for (Number number : (List<Number>) rooms) {
            socketManager.recoverRoom(number.intValue(), recoveryReason);
        }
    }

    /**
     * Only records and publishes the reconnecting state; room states are left as they are.
     */
    private final void onReconnecting(Object[] args) {
        RoomRealtimeManager socketManager = this.owner;
        RoomRealtimeManager.Companion companion = RoomRealtimeManager.Companion;
        Intrinsics.checkNotNull(args);
        String reason = ErrorReporter.extractString("reconnecting", args);
        synchronized (socketManager.lock) {
            RoomRealtimeManager.requestJoin(socketManager, "reconnecting", reason, null, 4);
        }
        socketManager.dispatchSocketEvent(new ConnectionState.Reconnecting(reason));
    }

    private final void onReconnectAttempt(Object[] args) {
        RoomRealtimeManager socketManager = this.owner;
        RoomRealtimeManager.Companion companion = RoomRealtimeManager.Companion;
        Intrinsics.checkNotNull(args);
        Integer attempt = ErrorReporter.extractInteger(args);
        synchronized (socketManager.lock) {
            // Passes the attempt number instead of a reason to requestJoin, and also passes it to
            // ReconnectAttempt.
            RoomRealtimeManager.requestJoin(socketManager, "reconnect_attempt", null, attempt, 2);
        }
        socketManager.dispatchSocketEvent(new ConnectionState.ReconnectAttempt(attempt));
    }

    /**
     * args is not read. The handoff is cleared and the connect recorded under the lock, then
     * EmptyUiState.EMPTY is published and rooms resubscribe with "resubscribe:connect".
     */
    private final void onConnected(Object[] args) {
        RoomRealtimeManager socketManager = this.owner;
        synchronized (socketManager.lock) {
            socketManager.socketHandoff = null;
            RoomRealtimeManager.requestJoin(socketManager, "connected", null, null, 6);
        }
        socketManager.dispatchSocketEvent(EmptyUiState.EMPTY);
        socketManager.resubscribeRooms("resubscribe:".concat("connect"), null);
    }

    @Override
    public final void call(Object... args) {
        int i = this.eventType;
        String existingReason = null;
        Integer errorCode = null;
        switch (i) {
            case 0:
                RoomRealtimeManager socketManager = this.owner;
                RoomRealtimeManager.Companion companion = RoomRealtimeManager.Companion;
                // An incoming ping counts as activity and marks all rooms ready.
                socketManager.markAllReady("ping");
                return;
            case 1:
                RoomRealtimeManager socketManager2 = this.owner;
                RoomRealtimeManager.Companion companion2 = RoomRealtimeManager.Companion;
                Intrinsics.checkNotNull(args);
                // The error code is the second argument if it is an Integer, and 0 otherwise. For
                // example, {"x", 403} gives "subscription_error:403" and {"x"} gives
                // "subscription_error:0".
                Object arg = ArraysKt.getOrNull(args, 1);
                if (arg instanceof Integer) {
                    errorCode = (Integer) arg;
                }
                int intValue = errorCode != null ? errorCode.intValue() : 0;
                // Unlike transport failures, this moves every room to FAILED and starts no
                // recovery here.
                RoomRealtimeManager.transitionAllRooms(socketManager2, SubscriptionState.FAILED, "subscription_error:" + intValue);
                return;
            case 2:
                RoomRealtimeManager socketManager3 = this.owner;
                RoomRealtimeManager.Companion companion3 = RoomRealtimeManager.Companion;
                Intrinsics.checkNotNull(args);
                // The reason is the second argument's text unless that argument is missing or
                // blank, in which case the fixed label is used. For example, {"x", "  "} falls
                // back to "subscription_exsiting".
                Object existingArg = kotlin.collections.ArraysKt.getOrNull(args, 1);
                if (existingArg != null) {
                    String text = existingArg.toString();
                    if (text != null) {
                        if (!StringsKt.isBlank(text)) {
                            existingReason = text;
                        }
                        if (existingReason == null) {
                            existingReason = "subscription_exsiting";
                        }
                    } else {
                        existingReason = "subscription_exsiting";
                    }
                } else {
                    existingReason = "subscription_exsiting";
                }
                List rooms;
                synchronized (socketManager3.lock) {
                    rooms = CollectionsKt.toList(socketManager3.subscribedRooms);
                }
                // Each room takes the lock separately and its state is dispatched outside the
                // lock, so rooms may change between iterations.
                for (Number number : (List<Number>) rooms) {
                    int roomId = number.intValue();
                    RoomState roomState;
                    synchronized (socketManager3.lock) {
                        roomState = socketManager3.tryRecoverSubscription(roomId, existingReason);
                    }
                    if (roomState != null) {
                        socketManager3.dispatchStateChange(roomState);
                    }
                }
                return;
            case 3:
                RoomRealtimeManager socketManager4 = this.owner;
                // Mirrors onConnected, but publishes EmptyUiStateB.INSTANCE and resubscribes with
                // "resubscribe:reconnect".
                synchronized (socketManager4.lock) {
                    socketManager4.socketHandoff = null;
                    RoomRealtimeManager.requestJoin(socketManager4, "reconnected", null, null, 6);
                }
                socketManager4.dispatchSocketEvent(EmptyUiStateB.INSTANCE);
                socketManager4.resubscribeRooms("resubscribe:".concat("reconnect"), null);
                return;
            case 4:
                onDisconnect(args);
                return;
            case 5:
                RoomRealtimeManager socketManager5 = this.owner;
                RoomRealtimeManager.Companion companion5 = RoomRealtimeManager.Companion;
                Intrinsics.checkNotNull(args);
                // The generic transport error: it records, publishes and marks rooms STALE, but
                // starts no recovery.
                String reason = ErrorReporter.extractString("error", args);
                synchronized (socketManager5.lock) {
                    RoomRealtimeManager.requestJoin(socketManager5, "error", reason, null, 4);
                }
                socketManager5.dispatchSocketEvent(new ConnectionState.ErrorState(reason));
                RoomRealtimeManager.transitionAllRooms(socketManager5, SubscriptionState.STALE, "transport_error:".concat(reason));
                return;
            case 6:
                onConnectError(args);
                return;
            case 7:
                onConnectTimeout(args);
                return;
            case 8:
                onReconnecting(args);
                return;
            case 9:
                onReconnectAttempt(args);
                return;
            case 10:
                RoomRealtimeManager socketManager6 = this.owner;
                RoomRealtimeManager.Companion companion6 = RoomRealtimeManager.Companion;
                // Song list events count as room activity.
                socketManager6.markAllReady("song-all");
                return;
            case 11:
                RoomRealtimeManager socketManager7 = this.owner;
                RoomRealtimeManager.Companion companion7 = RoomRealtimeManager.Companion;
                socketManager7.markAllReady("update-song-all");
                return;
            case 12:
                onConnected(args);
                return;
            default:
                RoomRealtimeManager socketManager8 = this.owner;
                RoomRealtimeManager.Companion companion8 = RoomRealtimeManager.Companion;
                // Any eventType not listed above, including negative values, lands here and uses
                // the member count event name.
                socketManager8.markAllReady("presence:members:count");
                return;
        }
    }
}
