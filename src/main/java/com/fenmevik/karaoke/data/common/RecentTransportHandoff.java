/*
 * Pairs a reason string with the time in milliseconds when it was recorded, as a value object.
 * Equality needs both fields to match, the hash combines both, and toString prints them in
 * RecentTransportHandoff(reason=..., recordedAtMs=...) form.
 */
package com.fenmevik.karaoke.data.common;

import kotlin.jvm.internal.Intrinsics;
import app.util2.AppUtils;

public final class RecentTransportHandoff {
    public final long recordedAtMs;
    public final String reason;

    public RecentTransportHandoff(String reason, long recordedAtMs) {
        this.reason = reason;
        this.recordedAtMs = recordedAtMs;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecentTransportHandoff)) {
            return false;
        }
        RecentTransportHandoff recentTransportHandoff = (RecentTransportHandoff) obj;
        return Intrinsics.areEqual(this.reason, recentTransportHandoff.reason) && this.recordedAtMs == recentTransportHandoff.recordedAtMs;
    }

    public final int hashCode() {
        // Because the hash calls reason.hashCode(), reason must be non-null. For example, reason
        // "x" at 0 ms gives 120 * 31 + 0 = 3720.
        return Long.hashCode(this.recordedAtMs) + (this.reason.hashCode() * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("RecentTransportHandoff(reason=");
        sb.append(this.reason);
        sb.append(", recordedAtMs=");
        return AppUtils.appendLongAndChar(sb, this.recordedAtMs, ')');
    }
}
