/*
 * Immutable value holding a throttle's count, last emit time and last value, with value-based
 * equals, hashCode and toString.
 */
package app.sing;


public final class ThrottleState {
    /** Current count */
    public final int count;
    /** Last emit time in ms */
    public final long lastEmitAtMs;
    /** Last emitted value */
    public final int lastValueMs;

    public ThrottleState(int count, long lastEmitAtMs, int lastValueMs) {
        this.count = count;
        this.lastEmitAtMs = lastEmitAtMs;
        this.lastValueMs = lastValueMs;
    }

    /**
     * Equal only to another ThrottleState whose three fields all match.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ThrottleState)) return false;
        ThrottleState other = (ThrottleState) o;
        return this.count == other.count
                && this.lastEmitAtMs == other.lastEmitAtMs
                && this.lastValueMs == other.lastValueMs;
    }

    /**
     * Starts from count times 31, mixes in lastEmitAtMs through AppUtils.hashLong, then adds
     * lastValueMs, since Integer.hashCode returns the int itself.
     */
    @Override
    public final int hashCode() {
        int result = app.util2.AppUtils.hashLong(Integer.hashCode(this.count) * 31, 31, this.lastEmitAtMs);
        return Integer.hashCode(this.lastValueMs) + result;
    }

    /**
     * Produces text such as State(count=2, lastEmitAtMs=1000, lastValueMs=150).
     */
    @Override
    public final String toString() {
        return new StringBuilder("State(count=").append(this.count)
                .append(", lastEmitAtMs=").append(this.lastEmitAtMs)
                .append(", lastValueMs=").append(this.lastValueMs).append(')').toString();
    }
}
