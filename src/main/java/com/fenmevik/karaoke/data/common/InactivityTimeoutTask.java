/*
 * Checks one room for inactivity when a scheduled watchdog fires, and may mark the room stale and
 * start its recovery. Under the owner's lock it first confirms that the timer stored for the room
 * still carries this task's token, so a replaced timer does nothing. A READY room with no recorded
 * activity, or whose idle time has reached the configured timeout, moves to STALE. Otherwise the
 * watchdog is scheduled again. The resulting state is dispatched and recovery is requested only
 * after the lock is released.
 */
package com.fenmevik.karaoke.data.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
public final class InactivityTimeoutTask implements Function0 {
    public final RoomRealtimeManager owner;
    public final int roomId;
    /**
     * Identifies the scheduling that created this task and is compared with the token of the entry
     * now in inactivityTimers.
     */
    public final long token;

    public InactivityTimeoutTask(RoomRealtimeManager owner, int roomId, long token) {
        this.owner = owner;
        this.roomId = roomId;
        this.token = token;
    }

    @Override
    public final Object invoke() {
        RoomRealtimeManager roomRealtimeManager = this.owner;
        int roomId = this.roomId;
        long token = this.token;
        RoomState roomState = null;
        String roomInactivityTimeoutReason = null;
        synchronized (roomRealtimeManager.lock) {
            ScheduledTimeout scheduledTimeout = (ScheduledTimeout) roomRealtimeManager.inactivityTimers.get(roomId);
            // A different token means a newer timer replaced this one, so this firing is ignored
            // and that newer entry is left in place.
            if (scheduledTimeout != null && scheduledTimeout.token == token) {
                roomRealtimeManager.inactivityTimers.remove(Integer.valueOf(roomId));
                // A room that was unsubscribed after scheduling is skipped, and only a READY
                // session can time out.
                if (roomRealtimeManager.subscribedRooms.contains(roomId)) {
                    RoomSession roomSession = (RoomSession) roomRealtimeManager.roomStates.get(roomId);
                    if (roomSession != null && roomSession.state == SubscriptionState.READY) {
                        Long lastActivityAtMs = roomSession.lastRoomActivityAtMs;
                        if (lastActivityAtMs == null) {
                            roomInactivityTimeoutReason = "inactivity_timeout:no_activity";
                            roomState = RoomRealtimeManager.transitionRoom$default(roomRealtimeManager, roomId, SubscriptionState.STALE, "inactivity_timeout:no_activity", 24);
                        } else {
                            // Idle time is now minus last activity, clamped to 0 if the clock
                            // reads earlier than the stored time. For example, now 10000 and last
                            // 7000 give 3000, and with a 5000 ms timeout the watchdog is
                            // rescheduled rather than firing.
                            long nowMs = roomRealtimeManager.nowMs() - lastActivityAtMs.longValue();
                            if (nowMs < 0) {
                                nowMs = 0;
                            }
                            if (nowMs < roomRealtimeManager.timingConfig.inactivityTimeoutMs) {
                                roomRealtimeManager.scheduleInactivityWatchdog(roomId);
                            } else {
                                // The reason carries the measured idle time, e.g.
                                // "inactivity_timeout:6000ms", and the same string is later passed
                                // to recoverRoom.
                                roomInactivityTimeoutReason = "inactivity_timeout:" + nowMs + "ms";
                                roomState = RoomRealtimeManager.transitionRoom$default(roomRealtimeManager, roomId, SubscriptionState.STALE, roomInactivityTimeoutReason, 24);
                            }
                        }
                    }
                }
            }
        }
        // The transition is decided under the lock, but listeners and recovery run after the lock
        // is released.
        if (roomState != null) {
            roomRealtimeManager.dispatchStateChange(roomState);
        }
        if (roomInactivityTimeoutReason != null) {
            roomRealtimeManager.recoverRoom(roomId, roomInactivityTimeoutReason);
        }
        return Unit.INSTANCE;
    }
}
