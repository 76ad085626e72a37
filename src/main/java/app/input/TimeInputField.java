package app.input;

import app.gartalin.ClockSynchronizer;
import kotlin.jvm.functions.Function1;

/**
 * Merged predicate lambda over a time, picked by kind. 4 (ClockSynchronizer.selectBestSample):
 * true for a MeasuredSample taken more than MAX_SAMPLE_AGE_MILLISECONDS before now (monotonic
 * clock), so that stale clock samples are dropped.
 */
public final class TimeInputField implements Function1 {
    /** How long a clock sample stays usable. */
    public static final long MAX_SAMPLE_AGE_MILLISECONDS = 60_000L;

    public final long now;
    public final int kind;

    public TimeInputField(long now, int kind) {
        this.now = now;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 4: {
                ClockSynchronizer.MeasuredSample sample = (ClockSynchronizer.MeasuredSample) arg;
                return Boolean.valueOf(this.now - sample.measuredAtMonotonicMilliseconds > MAX_SAMPLE_AGE_MILLISECONDS);
            }
            default:
                throw new IllegalStateException("TimeInputField kind " + this.kind);
        }
    }
}
