/*
 * Holds the settings and state for scheduling playback starts and checks whether the clock is good
 * enough for a start. computeStartResult looks at the clock only for requests that need partner
 * synchronisation. It returns a ClockUnreliable error when the measured error exceeds the skew
 * limit, and null otherwise. Metrics begin at zero.
 */
package app.gartalin;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PlaybackScheduler {

    public final ClockSyncMarker clock;
    public final Function2 postDelayed;
    public final long startToleranceMilliseconds;
    public final long maxSkewMilliseconds;
    public final PlaybackSchedulerMetrics metrics;
    public PlaybackStartRequest currentRequest;
    public long lastStartTimeMilliseconds;

    public PlaybackScheduler(ClockSyncMarker clocksynchronizer, Function2 function, long startToleranceMilliseconds, long maxSkewMilliseconds) {
        Intrinsics.checkNotNullParameter(clocksynchronizer, "clock");
        Intrinsics.checkNotNullParameter(function, "postDelayed");
        this.clock = clocksynchronizer;
        this.postDelayed = function;
        this.startToleranceMilliseconds = startToleranceMilliseconds;
        this.maxSkewMilliseconds = maxSkewMilliseconds;
        this.metrics = new PlaybackSchedulerMetrics(0, 0, 0, 0, 0, 0);
    }

    public PlaybackScheduler(ClockSyncMarker clocksynchronizer, Function2 function, long startToleranceMilliseconds, long maxSkewMilliseconds, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Default-argument bridge: bit 4 of the mask replaces the start tolerance with 2000 ms,
        // and bit 8 replaces the maximum skew with 400 ms. For example, mask 12 gives 2000 and 400
        // whatever values were passed.
        this(clocksynchronizer, function, (i & 4) != 0 ? 2000L : startToleranceMilliseconds, (i & 8) != 0 ? 400L : maxSkewMilliseconds);
    }

    public final ClockError.ClockUnreliable computeStartResult(PlaybackStartRequest playbackScheduler) {
        ClockSample.Measured clocksynchronizer;
        if (playbackScheduler.requiresPartnerSynchronisation) {
            // The cast requires the clock to be a ClockSynchronizer; any other ClockSyncMarker
            // throws ClassCastException here.
            ClockSample state = ((ClockSynchronizer) this.clock).currentSample();
            if (state instanceof ClockSample.Measured) {
                clocksynchronizer = (ClockSample.Measured) state;
            } else {
                clocksynchronizer = null;
            }
            // A sample that is not Measured becomes null and passes. The comparison is strict, so
            // with a 400 ms limit an error of 400 passes and an error of 401 is rejected.
            if (clocksynchronizer != null && clocksynchronizer.errorMilliseconds > this.maxSkewMilliseconds) {
                return new ClockError.ClockUnreliable(clocksynchronizer.errorMilliseconds);
            }
        }
        return null;
    }
}
