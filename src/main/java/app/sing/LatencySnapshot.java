/*
 * An immutable pair of a latency in milliseconds and a sample count, compared by value.
 */
package app.sing;

public final class LatencySnapshot {

    public final int latencyMs;

    public final int sampleCount;

    public LatencySnapshot(int latencyMs, int sampleCount) {
        this.latencyMs = latencyMs;
        this.sampleCount = sampleCount;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LatencySnapshot)) {
            return false;
        }
        LatencySnapshot latencySnapshot = (LatencySnapshot) obj;
        // Two snapshots are equal only when both fields match, which agrees with hashCode.
        return this.latencyMs == latencySnapshot.latencyMs && this.sampleCount == latencySnapshot.sampleCount;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so the result is 31 × latencyMs + sampleCount.
        // For example, latencyMs 20 with sampleCount 3 gives 623.
        return Integer.hashCode(this.sampleCount) + (Integer.hashCode(this.latencyMs) * 31);
    }

    @Override
    public final String toString() {
        return "AutoRhythmLatencySnapshot(latencyMs=" + this.latencyMs + ", sampleCount=" + this.sampleCount + ')';
    }
}
