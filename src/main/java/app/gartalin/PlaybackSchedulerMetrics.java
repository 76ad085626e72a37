/*
 * A mutable record of five start counters (scheduled, on time, late, rejected, cancelled) plus the
 * largest start skew seen, with value equality over all six fields. The constructors only set the
 * fields; nothing in this class increments them.
 */
package app.gartalin;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PlaybackSchedulerMetrics {

    /**
     * All six fields are public and mutable, so equals and hashCode change whenever a caller
     * updates a count. An instance used as a hash key is not found after such a change.
     */
    public long scheduledStarts, onTimeStarts, lateStarts, rejectedStarts, cancellations, maximumStartSkewMilliseconds;

    public PlaybackSchedulerMetrics() {
        this(0, 0, 0, 0, 0, 0);
    }

    public PlaybackSchedulerMetrics(long scheduledStarts, long onTimeStarts, long lateStarts, long rejectedStarts, long cancellations, long maximumStartSkewMilliseconds) {
        this.scheduledStarts = scheduledStarts;
        this.onTimeStarts = onTimeStarts;
        this.lateStarts = lateStarts;
        this.rejectedStarts = rejectedStarts;
        this.cancellations = cancellations;
        this.maximumStartSkewMilliseconds = maximumStartSkewMilliseconds;
    }

    public PlaybackSchedulerMetrics(long scheduledStarts, long onTimeStarts, long lateStarts, long rejectedStarts, long cancellations, long maximumStartSkewMilliseconds, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Kotlin default-argument bridge: each set bit of the mask zeroes one argument in
        // declaration order, from bit 1 for scheduledStarts to bit 32 for the maximum skew. For
        // example, mask 5 zeroes scheduledStarts and lateStarts.
        this((i & 1) != 0 ? 0 : scheduledStarts, (i & 2) != 0 ? 0 : onTimeStarts, (i & 4) != 0 ? 0 : lateStarts, (i & 8) != 0 ? 0 : rejectedStarts, (i & 16) != 0 ? 0 : cancellations, (i & 32) != 0 ? 0 : maximumStartSkewMilliseconds);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlaybackSchedulerMetrics)) {
            return false;
        }
        PlaybackSchedulerMetrics playbackSchedulerMetrics = (PlaybackSchedulerMetrics) obj;
        // Fields are compared in declaration order, and the first difference returns false.
        if (this.scheduledStarts != playbackSchedulerMetrics.scheduledStarts) {
            return false;
        }
        if (this.onTimeStarts != playbackSchedulerMetrics.onTimeStarts) {
            return false;
        }
        if (this.lateStarts != playbackSchedulerMetrics.lateStarts) {
            return false;
        }
        if (this.rejectedStarts != playbackSchedulerMetrics.rejectedStarts) {
            return false;
        }
        if (this.cancellations != playbackSchedulerMetrics.cancellations) {
            return false;
        }
        if (this.maximumStartSkewMilliseconds != playbackSchedulerMetrics.maximumStartSkewMilliseconds) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // A standard 31-multiplier fold over the fields in declaration order. The last field is
        // added without a final multiply, and all six affect the result.
        int hashCode = Long.hashCode(this.scheduledStarts) * 31;
        hashCode = (hashCode + Long.hashCode(this.onTimeStarts)) * 31;
        hashCode = (hashCode + Long.hashCode(this.lateStarts)) * 31;
        hashCode = (hashCode + Long.hashCode(this.rejectedStarts)) * 31;
        hashCode = (hashCode + Long.hashCode(this.cancellations)) * 31;
        return Long.hashCode(this.maximumStartSkewMilliseconds) + hashCode;
    }

    public String toString() {
        // The text starts with the RoomGartaLinV2PlaybackSchedulerMetrics label, not the class
        // name, so readers of this output must match that label.
        StringBuilder sb = new StringBuilder("RoomGartaLinV2PlaybackSchedulerMetrics(scheduledStarts=");
        sb.append(this.scheduledStarts);
        sb.append(", onTimeStarts=");
        sb.append(this.onTimeStarts);
        sb.append(", lateStarts=");
        sb.append(this.lateStarts);
        sb.append(", rejectedStarts=");
        sb.append(this.rejectedStarts);
        sb.append(", cancellations=");
        sb.append(this.cancellations);
        sb.append(", maximumStartSkewMilliseconds=");
        sb.append(this.maximumStartSkewMilliseconds);
        sb.append(')');
        return sb.toString();
    }
}
