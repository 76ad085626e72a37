/*
 * Holds an immutable snapshot of a room's manual retry status, with value equality over all five
 * fields and a readable toString. lastResult must be non-null, while lastRequestedAtMs and
 * lastReason may be null.
 */
package com.fenmevik.karaoke.data.common;

import kotlin.jvm.internal.Intrinsics;
import app.util2.AppUtils;

public final class RoomManualRetrySnapshot {
    public final boolean inFlight;
    /**
     * Boxed so it can be null; null equals only null and adds 0 to the hash.
     */
    public final Long lastRequestedAtMs;
    public final long cooldownRemainingMs;
    public final String lastResult;
    public final String lastReason;

    public RoomManualRetrySnapshot(boolean inFlight, Long lastRequestedAtMs, long cooldownRemainingMs, String lastResult, String lastReason) {
        // A null lastResult fails here, before any field is set.
        Intrinsics.checkNotNullParameter(lastResult, "lastResult");
        this.inFlight = inFlight;
        this.lastRequestedAtMs = lastRequestedAtMs;
        this.cooldownRemainingMs = cooldownRemainingMs;
        this.lastResult = lastResult;
        this.lastReason = lastReason;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RoomManualRetrySnapshot)) {
            return false;
        }
        RoomManualRetrySnapshot roomManualRetrySnapshot = (RoomManualRetrySnapshot) obj;
        if (this.inFlight != roomManualRetrySnapshot.inFlight) {
            return false;
        }
        // areEqual compares with equals and accepts null on either side.
        if (!Intrinsics.areEqual(this.lastRequestedAtMs, roomManualRetrySnapshot.lastRequestedAtMs)) {
            return false;
        }
        // cooldownRemainingMs is a primitive, so it is compared by value directly.
        if (this.cooldownRemainingMs != roomManualRetrySnapshot.cooldownRemainingMs) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastResult, roomManualRetrySnapshot.lastResult)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastReason, roomManualRetrySnapshot.lastReason)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each field is folded into the running hash with multiplier 31 in declaration order, with
        // AppUtils helpers adding the cooldown and lastResult; a null timestamp or reason adds 0.
        int hashCode = Boolean.hashCode(this.inFlight) * 31;
        Long requestedAt = this.lastRequestedAtMs;
        int combined = AppUtils.hashString(AppUtils.hashObject((hashCode + (requestedAt == null ? 0 : requestedAt.hashCode())) * 31, 31,
                this.cooldownRemainingMs), 31, this.lastResult);
        String str = this.lastReason;
        return combined + (str != null ? str.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("RoomManualRetrySnapshot(inFlight=");
        sb.append(this.inFlight);
        sb.append(", lastRequestedAtMs=");
        sb.append(this.lastRequestedAtMs);
        sb.append(", cooldownRemainingMs=");
        sb.append(this.cooldownRemainingMs);
        sb.append(", lastResult=");
        sb.append(this.lastResult);
        sb.append(", lastReason=");
        return sb.append(this.lastReason).append(')').toString();
    }
}
