/*
 * Immutable value of four long millisecond fields, compared, hashed and printed field by field.
 * The shown code only stores the values and does no clock arithmetic on them. The constructor
 * takes the fields in the same order that equals, hashCode and toString use.
 */
package app.binding.view;

public final class ServerClockSample {
    public final long estimatedServerNowAtReceiveMs;
    public final long offsetMs;
    public final long responseReceivedElapsedRealtimeMs;
    public final long rttMs;

    public ServerClockSample(long estimatedServerNowAtReceiveMs, long responseReceivedElapsedRealtimeMs, long rttMs, long offsetMs) {
        this.estimatedServerNowAtReceiveMs = estimatedServerNowAtReceiveMs;
        this.responseReceivedElapsedRealtimeMs = responseReceivedElapsedRealtimeMs;
        this.rttMs = rttMs;
        this.offsetMs = offsetMs;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        return object instanceof ServerClockSample
                && this.estimatedServerNowAtReceiveMs == ((ServerClockSample) object).estimatedServerNowAtReceiveMs
                && this.responseReceivedElapsedRealtimeMs == ((ServerClockSample) object).responseReceivedElapsedRealtimeMs
                && this.rttMs == ((ServerClockSample) object).rttMs
                && this.offsetMs == ((ServerClockSample) object).offsetMs;
    }

    /**
     * Folds the fields as ((h(estimated) * 31 + h(received)) * 31 + h(rtt)) * 31 + h(offset),
     * where Long.hashCode(v) is v XOR (v >>> 32) narrowed to an int. For example, the values 1, 2,
     * 3, 4 give ((31 + 2) * 31 + 3) * 31 + 4 = 31810.
     */
    public int hashCode() {
        return Long.hashCode(this.offsetMs)
                + ((Long.hashCode(this.estimatedServerNowAtReceiveMs) * 31
                        + Long.hashCode(this.responseReceivedElapsedRealtimeMs)) * 31
                + Long.hashCode(this.rttMs)) * 31;
    }

    public String toString() {
        return "ServerClockSample(estimatedServerNowAtReceiveMs="
                + this.estimatedServerNowAtReceiveMs
                + ", responseReceivedElapsedRealtimeMs=" + this.responseReceivedElapsedRealtimeMs
                + ", rttMs=" + this.rttMs
                + ", offsetMs=" + this.offsetMs + ')';
    }
}
