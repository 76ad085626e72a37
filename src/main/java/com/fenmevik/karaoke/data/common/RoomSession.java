/*
 * Mutable record of one room's subscription status. It holds the current state; when the room last
 * subscribed, saw activity and tried recovery; whether it has reached ready; how many recoveries
 * ran; and why the state last changed. equals, hashCode and toString cover all eight fields, so
 * two sessions are equal only when every field matches. Every field but roomId can change, and
 * such a change alters the hash code. A session changed while it sits in a hash-based collection
 * will then no longer be found there.
 */
package com.fenmevik.karaoke.data.common;

import app.util2.AppUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;


public final class RoomSession {
    public final int roomId;
    public SubscriptionState state;
    public Long lastSubscribeAtMs;
    public Long lastRoomActivityAtMs;
    public boolean hasReachedReady;
    public Long lastRecoveryAttemptAtMs;
    public int recoveryAttemptCount;
    public String lastTransitionReason;

    public RoomSession(int roomId, SubscriptionState state, Long lastSubscribeAtMs, Long lastRoomActivityAtMs, boolean hasReachedReady, Long lastRecoveryAttemptAtMs, int recoveryAttemptCount, String lastTransitionReason) {
        // Only state is checked for null; the three timestamps and the reason may be null.
        Intrinsics.checkNotNullParameter(state, "state");
        this.roomId = roomId;
        this.state = state;
        this.lastSubscribeAtMs = lastSubscribeAtMs;
        this.lastRoomActivityAtMs = lastRoomActivityAtMs;
        this.hasReachedReady = hasReachedReady;
        this.lastRecoveryAttemptAtMs = lastRecoveryAttemptAtMs;
        this.recoveryAttemptCount = recoveryAttemptCount;
        this.lastTransitionReason = lastTransitionReason;
    }

    // Bits of mask mark the arguments that take their default values.
    public RoomSession(int roomId, SubscriptionState state, Long lastSubscribeAtMs, Long lastRoomActivityAtMs, boolean hasReachedReady, Long lastRecoveryAttemptAtMs, int recoveryAttemptCount, String lastTransitionReason, int mask, DefaultConstructorMarker marker) {
        // The 1 bit would be roomId, which has no default, so roomId is always taken as given;
        // mask 254 yields IDLE, null timestamps, false, 0 and a null reason.
        this(roomId, (mask & 2) != 0 ? SubscriptionState.IDLE : state, (mask & 4) != 0 ? null : lastSubscribeAtMs, (mask & 8) != 0 ? null : lastRoomActivityAtMs, (mask & 16) != 0 ? false : hasReachedReady, (mask & 32) != 0 ? null : lastRecoveryAttemptAtMs, (mask & 64) != 0 ? 0 : recoveryAttemptCount, (mask & 128) != 0 ? null : lastTransitionReason);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RoomSession)) {
            return false;
        }
        RoomSession roomSession = (RoomSession) obj;
        if (this.roomId != roomSession.roomId) {
            return false;
        }
        // State values are compared by reference.
        if (this.state != roomSession.state) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal and otherwise uses equals.
        if (!Intrinsics.areEqual(this.lastSubscribeAtMs, roomSession.lastSubscribeAtMs)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastRoomActivityAtMs, roomSession.lastRoomActivityAtMs)) {
            return false;
        }
        if (this.hasReachedReady != roomSession.hasReachedReady) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastRecoveryAttemptAtMs, roomSession.lastRecoveryAttemptAtMs)) {
            return false;
        }
        if (this.recoveryAttemptCount != roomSession.recoveryAttemptCount) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastTransitionReason, roomSession.lastTransitionReason)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Fields are folded in declaration order with multiplier 31, null values adding 0; the
        // boolean and the count are mixed in through AppUtils helpers given the running hash and
        // 31.
        int hashCode = Integer.hashCode(this.roomId) * 31;
        int hashCode2 = (this.state.hashCode() + hashCode) * 31;
        Long lastSubscribe = this.lastSubscribeAtMs;
        int hashCode3 = (hashCode2 + (lastSubscribe == null ? 0 : lastSubscribe.hashCode())) * 31;
        Long lastActivity = this.lastRoomActivityAtMs;
        int hashCode4 = AppUtils.hashBoolean((hashCode3 + (lastActivity == null ? 0 : lastActivity.hashCode())) * 31, 31, this.hasReachedReady);
        Long lastRecovery = this.lastRecoveryAttemptAtMs;
        int hashCode5 = (hashCode4 + (lastRecovery == null ? 0 : lastRecovery.hashCode())) * 31;
        int hashCode6 = AppUtils.hashInt(this.recoveryAttemptCount, hashCode5, 31);
        String reason = this.lastTransitionReason;
        return hashCode6 + (reason != null ? reason.hashCode() : 0);
    }

    /**
     * Yields text like RoomSession(roomId=7, state=..., lastSubscribeAtMs=null, ...,
     * lastTransitionReason=null), printing nulls literally.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("RoomSession(roomId=");
        sb.append(this.roomId);
        sb.append(", state=");
        sb.append(this.state);
        sb.append(", lastSubscribeAtMs=");
        sb.append(this.lastSubscribeAtMs);
        sb.append(", lastRoomActivityAtMs=");
        sb.append(this.lastRoomActivityAtMs);
        sb.append(", hasReachedReady=");
        sb.append(this.hasReachedReady);
        sb.append(", lastRecoveryAttemptAtMs=");
        sb.append(this.lastRecoveryAttemptAtMs);
        sb.append(", recoveryAttemptCount=");
        sb.append(this.recoveryAttemptCount);
        sb.append(", lastTransitionReason=");
        return sb.append(this.lastTransitionReason).append(')').toString();
    }
}
