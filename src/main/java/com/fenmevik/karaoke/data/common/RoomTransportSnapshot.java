/*
 * Immutable record of one transport event for a room. It holds a required event name, an optional
 * reason and attempt number, and the time it was recorded in milliseconds. Equality, hashing and
 * the text form cover all four fields, so two snapshots of the same event recorded at different
 * times are not equal.
 */
package com.fenmevik.karaoke.data.common;

import kotlin.jvm.internal.Intrinsics;
import app.util2.AppUtils;

public final class RoomTransportSnapshot {
    public final String event;
    public final String reason;
    public final Integer attempt;
    public final long recordedAtMs;

    public RoomTransportSnapshot(String event, String reason, Integer attempt, long recordedAtMs) {
        // A null event fails here, while reason and attempt may be null.
        Intrinsics.checkNotNullParameter(event, "event");
        this.event = event;
        this.reason = reason;
        this.attempt = attempt;
        this.recordedAtMs = recordedAtMs;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RoomTransportSnapshot)) {
            return false;
        }
        RoomTransportSnapshot other = (RoomTransportSnapshot) o;
        if (!Intrinsics.areEqual(this.event, other.event)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.reason, other.reason)) {
            return false;
        }
        // Compares attempts as Integer values, so two nulls are equal and a null never equals a
        // number.
        if (!Intrinsics.areEqual(this.attempt, other.attempt)) {
            return false;
        }
        return this.recordedAtMs == other.recordedAtMs;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31. A null reason or attempt
        // contributes 0, and recordedAtMs is added last.
        int hashCode = this.event.hashCode() * 31;
        String reason = this.reason;
        int hashCode2 = (hashCode + (reason == null ? 0 : reason.hashCode())) * 31;
        Integer attempt = this.attempt;
        return Long.hashCode(this.recordedAtMs) + ((hashCode2 + (attempt != null ? attempt.hashCode() : 0)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("RoomTransportSnapshot(event=");
        builder.append(this.event);
        builder.append(", reason=");
        builder.append(this.reason);
        builder.append(", attempt=");
        builder.append(this.attempt);
        builder.append(", recordedAtMs=");
        return AppUtils.appendLongAndChar(builder, this.recordedAtMs, ')');
    }
}
