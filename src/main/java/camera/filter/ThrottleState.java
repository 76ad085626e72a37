/*
 * Groups mutable counters and values tied to a fixed ThrottleMode; both counts and both values
 * start at zero.
 */
package camera.filter;

public class ThrottleState {

    public final ThrottleMode mode;
    public int sampleCount;
    public int dropCount;
    public int pendingValue;
    public int lastValue;

    public ThrottleState(ThrottleMode mode) {
        this.mode = mode;
        this.sampleCount = 0;
        this.dropCount = 0;
    }
}
