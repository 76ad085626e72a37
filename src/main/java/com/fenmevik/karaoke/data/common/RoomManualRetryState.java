/*
 * Holds a room's mutable manual retry status: whether a retry is in flight, the last result and
 * the last reason. Its constructors fill defaults through a bitmask, and equals, hashCode and
 * toString cover all three fields.
 */
package com.fenmevik.karaoke.data.common;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.util2.AppUtils;

public final class RoomManualRetryState {
    public boolean inFlight;
    public String lastReason;
    public String lastResult;

    public RoomManualRetryState() {
        // Mask 7 sets bits 1, 2 and 4, so all three defaults apply: false, "none" and null.
        this(false, null, null, 7, null);
    }

    public RoomManualRetryState(boolean inFlight, String lastResult, String lastReason) {
        // lastResult must be non-null when constructed; lastReason may be null.
        Intrinsics.checkNotNullParameter(lastResult, "lastResult");
        this.inFlight = inFlight;
        this.lastResult = lastResult;
        this.lastReason = lastReason;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return other instanceof RoomManualRetryState && this.inFlight == ((RoomManualRetryState) other).inFlight && Intrinsics.areEqual(this.lastResult, ((RoomManualRetryState) other).lastResult) && Intrinsics.areEqual(this.lastReason, ((RoomManualRetryState) other).lastReason);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Because all fields are public and mutable, the hash and equality change whenever they
        // are reassigned.
        int combined = AppUtils.hashString(Boolean.hashCode(this.inFlight) * 31, 31, this.lastResult);
        String str = this.lastReason;
        return combined + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("RoomManualRetryState(inFlight=");
        sb.append(this.inFlight);
        sb.append(", lastResult=");
        sb.append(this.lastResult);
        sb.append(", lastReason=");
        return sb.append(this.lastReason).append(')').toString();
    }

    // The mask marks which arguments fall back to their defaults.
    public RoomManualRetryState(boolean inFlight, String lastResult, String lastReason, int mask, DefaultConstructorMarker marker) {
        // For example, mask 2 keeps the given inFlight and lastReason but replaces lastResult with
        // "none".
        this((mask & 1) != 0 ? false : inFlight, (mask & 2) != 0 ? "none" : lastResult, (mask & 4) != 0 ? null : lastReason);
    }
}
