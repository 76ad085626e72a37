/*
 * Timer callback for one room that does one of two checks, chosen by kind: 0 handles a bootstrap
 * timeout and any other value a recovery timeout. Both first confirm under the owner's lock that
 * the timer stored for the room still carries this task's token and then remove it, so a replaced
 * timer does nothing. A bootstrap timeout moves a room that is still subscribing or recovering to
 * STALE, dispatches that state and starts recovery. A recovery timeout logs and forces a socket
 * reconnect if the room is still RECOVERING for the same reason. These side effects run after the
 * lock is released.
 */
package com.fenmevik.karaoke.data.common;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
public final class SubscriptionTimeoutTask implements Function0 {
    /**
     * 0 selects the bootstrap check, and any other value selects the recovery check.
     */
    public final int kind;
    public final RoomRealtimeManager owner;
    /**
     * Room id used as the key in the timer maps, subscribedRooms and roomStates.
     */
    public final int subscriptionId;
    public final long token;
    /**
     * The bootstrap check appends this to its STALE reason, while the recovery check requires it
     * to equal the room's last transition reason.
     */
    public final String reason;

    public SubscriptionTimeoutTask(RoomRealtimeManager owner, int subscriptionId, long token, String reason, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.subscriptionId = subscriptionId;
        this.token = token;
        this.reason = reason;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                RoomRealtimeManager roomRealtimeManager = this.owner;
                int subscriptionId = this.subscriptionId;
                long token = this.token;
                String reason = this.reason;
                RoomState roomState;
                synchronized (roomRealtimeManager.lock) {
                    ScheduledTimeout scheduledTimeout = (ScheduledTimeout) roomRealtimeManager.bootstrapTimers.get(subscriptionId);
                    roomState = null;
                    if (scheduledTimeout != null && scheduledTimeout.token == token) {
                        roomRealtimeManager.bootstrapTimers.remove(Integer.valueOf(subscriptionId));
                        if (roomRealtimeManager.subscribedRooms.contains(subscriptionId)) {
                            RoomSession roomSession = (RoomSession) roomRealtimeManager.roomStates.get(subscriptionId);
                            SubscriptionState subscriptionState = roomSession != null ? roomSession.state : null;
                            if (subscriptionState == null) {
                                // A room with no session counts as IDLE, so it is left alone.
                                subscriptionState = SubscriptionState.IDLE;
                            }
                            // A room in any state other than these two when the timer fires is not
                            // touched.
                            if (subscriptionState == SubscriptionState.SUBSCRIBING || subscriptionState == SubscriptionState.RECOVERING) {
                                roomState = RoomRealtimeManager.transitionRoom$default(roomRealtimeManager, subscriptionId, SubscriptionState.STALE, "bootstrap_timeout:" + reason, 24);
                            }
                        }
                    }
                }
                if (roomState != null) {
                    roomRealtimeManager.dispatchStateChange(roomState);
                }
                // Recovery runs only when a transition happened. For example, reason "join" gives
                // "bootstrap_timeout:join" as both the STALE reason and the recovery reason.
                if (roomState != null) {
                    roomRealtimeManager.recoverRoom(subscriptionId, "bootstrap_timeout:" + reason);
                }
                return Unit.INSTANCE;
            }
            default: {
                RoomRealtimeManager roomRealtimeManager = this.owner;
                int subscriptionId = this.subscriptionId;
                long token = this.token;
                boolean shouldReconnect = false;
                String reason = this.reason;
                synchronized (roomRealtimeManager.lock) {
                    ScheduledTimeout scheduledTimeout = (ScheduledTimeout) roomRealtimeManager.recoveryTimers.get(subscriptionId);
                    if (scheduledTimeout != null && scheduledTimeout.token == token) {
                        roomRealtimeManager.recoveryTimers.remove(Integer.valueOf(subscriptionId));
                        if (roomRealtimeManager.subscribedRooms.contains(subscriptionId)) {
                            RoomSession roomSession = (RoomSession) roomRealtimeManager.roomStates.get(subscriptionId);
                            // A room that re-entered RECOVERING for a different reason is skipped,
                            // so this older timer does not act on it.
                            if (roomSession != null && roomSession.state == SubscriptionState.RECOVERING && Intrinsics.areEqual(roomSession.lastTransitionReason, reason)) {
                                Integer attempt = roomSession.recoveryAttemptCount;
                                // The log entry carries the session's recovery attempt count in a
                                // one-entry map.
                                roomRealtimeManager.logRoomHealth(subscriptionId, "subscription_existing_reconnect", reason, kotlin.collections.MapsKt.mapOf(new kotlin.Pair("attempt", attempt)));
                                shouldReconnect = true;
                            }
                        }
                    }
                }
                if (shouldReconnect) {
                    // The reconnect happens outside the lock, and its reason names the room; for
                    // example, room 42 gives "subscription_existing_recovery:42".
                    roomRealtimeManager.reconnectSocket("subscription_existing_recovery:" + subscriptionId, true);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
