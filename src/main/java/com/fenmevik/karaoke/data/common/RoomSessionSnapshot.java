/*
 * Immutable value describing one room's subscription session: its state, three optional
 * millisecond timestamps, a recovery attempt count and the reason for the last transition. equals,
 * hashCode and toString are built from all seven fields, so two snapshots with identical values
 * compare equal and hash alike.
 */
package com.fenmevik.karaoke.data.common;

import kotlin.jvm.internal.Intrinsics;
import app.util2.AppUtils;

public final class RoomSessionSnapshot {

    public final int roomId;


    /**
     * Required: the constructor throws when state is null, while the other reference fields may be
     * null.
     */
    public final SubscriptionState state;
    public final Long lastSubscribeAtMs;
    public final Long lastRoomActivityAtMs;
    public final Long lastRecoveryAttemptAtMs;
    public final int recoveryAttemptCount;
    public final String lastTransitionReason;

    public RoomSessionSnapshot(int roomId, SubscriptionState state, Long lastSubscribeAtMs, Long lastRoomActivityAtMs, Long lastRecoveryAttemptAtMs, int recoveryAttemptCount, String lastTransitionReason) {
        Intrinsics.checkNotNullParameter(state, "state");


        this.roomId = roomId;

        this.state = state;
        this.lastSubscribeAtMs = lastSubscribeAtMs;
        this.lastRoomActivityAtMs = lastRoomActivityAtMs;
        this.lastRecoveryAttemptAtMs = lastRecoveryAttemptAtMs;
        this.recoveryAttemptCount = recoveryAttemptCount;
        this.lastTransitionReason = lastTransitionReason;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RoomSessionSnapshot)) {
            return false;
        }
        RoomSessionSnapshot otherSnapshot = (RoomSessionSnapshot) other;
        // state is compared with !=, that is, by reference; the nullable fields use
        // Intrinsics.areEqual, so two nulls match and a null never equals a value.
        if ((this.roomId != otherSnapshot.roomId) || (this.state != otherSnapshot.state) || !Intrinsics.areEqual(this.lastSubscribeAtMs, otherSnapshot.lastSubscribeAtMs) || !Intrinsics.areEqual(this.lastRoomActivityAtMs, otherSnapshot.lastRoomActivityAtMs) || !Intrinsics.areEqual(this.lastRecoveryAttemptAtMs, otherSnapshot.lastRecoveryAttemptAtMs) || this.recoveryAttemptCount != otherSnapshot.recoveryAttemptCount || !Intrinsics.areEqual(this.lastTransitionReason, otherSnapshot.lastTransitionReason)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in declaration order with a multiplier of 31, and null fields
        // contribute 0; for roomId 5 the first term is 5 * 31 = 155, before the hash of state is
        // added.
        int hashCode = Integer.hashCode(this.roomId) * 31;
        int i2 = (this.state.hashCode() + hashCode) * 31;

        Long lastSubscribe = this.lastSubscribeAtMs;
        int i3 = (i2 + (lastSubscribe == null ? 0 : lastSubscribe.hashCode())) * 31;

        Long lastRoomActivity = this.lastRoomActivityAtMs;
        int i4 = (i3 + (lastRoomActivity == null ? 0 : lastRoomActivity.hashCode())) * 31;

        Long lastRecoveryAttempt = this.lastRecoveryAttemptAtMs;
        int i5 = (i4 + (lastRecoveryAttempt == null ? 0 : lastRecoveryAttempt.hashCode())) * 31;

        // recoveryAttemptCount is folded in through AppUtils.hashInt with the running hash and 31,
        // and the hash of the reason is added last without a further multiply.
        int i7 = AppUtils.hashInt(this.recoveryAttemptCount, i5, 31);

        String lastTransitionReason = this.lastTransitionReason;

        return i7 + (lastTransitionReason == null ? 0 : lastTransitionReason.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RoomSessionSnapshot(roomId=");

        sb.append(this.roomId);
        sb.append(", state=");

        sb.append(this.state);
        sb.append(", lastSubscribeAtMs=");

        sb.append(this.lastSubscribeAtMs);
        sb.append(", lastRoomActivityAtMs=");

        sb.append(this.lastRoomActivityAtMs);
        sb.append(", lastRecoveryAttemptAtMs=");

        sb.append(this.lastRecoveryAttemptAtMs);
        sb.append(", recoveryAttemptCount=");

        sb.append(this.recoveryAttemptCount);
        sb.append(", lastTransitionReason=");


        sb.append(this.lastTransitionReason);
        sb.append(')');

        return sb.toString();
    }
}
