/*
 * Holds one clock sample as an immutable value: a server time in milliseconds, plus the local
 * monotonic times at which the request went out and the reply came back. Equality, hashing and the
 * log text each cover all three fields.
 */
package app.gartalin;

import app.util2.AppUtils;
import com.google.android.gms.internal.cast.h0_2;

public final class ClockSample2 {
    public final long serverTimeMilliseconds;
    public final long sentAtMonotonicMilliseconds;
    public final long receivedAtMonotonicMilliseconds;

    /**
     * Two samples are equal only when the server, sent and received times all match exactly, and
     * the comparison stops at the first difference.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClockSample2)) {
            return false;
        }
        ClockSample2 clockSample2 = (ClockSample2) obj;
        if (this.serverTimeMilliseconds != clockSample2.serverTimeMilliseconds) {
            return false;
        }
        if (this.sentAtMonotonicMilliseconds != clockSample2.sentAtMonotonicMilliseconds) {
            return false;
        }
        return this.receivedAtMonotonicMilliseconds == clockSample2.receivedAtMonotonicMilliseconds;
    }

    public final int hashCode() {
        return Long.hashCode(this.receivedAtMonotonicMilliseconds) + h0_2.c(Long.hashCode(this.serverTimeMilliseconds) * 31, 31, this.sentAtMonotonicMilliseconds);
    }

    public final String toString() {
        // Log text uses the name RoomGartaLinV2ClockSample, not the class name.
        StringBuilder sb = new StringBuilder("RoomGartaLinV2ClockSample(serverTimeMilliseconds=");
        sb.append(this.serverTimeMilliseconds);
        sb.append(", sentAtMonotonicMilliseconds=");
        sb.append(this.sentAtMonotonicMilliseconds);
        sb.append(", receivedAtMonotonicMilliseconds=");
        return AppUtils.finishWithLong(sb, this.receivedAtMonotonicMilliseconds, ')');
    }

    /**
     * The three longs arrive in the order server time, sent time, received time; since they share
     * one type, swapped arguments still compile.
     */
    public ClockSample2(long j, long j2, long j3) {
        this.serverTimeMilliseconds = j;
        this.sentAtMonotonicMilliseconds = j2;
        this.receivedAtMonotonicMilliseconds = j3;
    }
}
