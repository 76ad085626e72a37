/*
 * Keeps a list of clock-offset measurements and turns the best one into a server-time estimate on
 * the device's elapsed-realtime clock. estimatedServerTime and currentSample each lock a private
 * object and then call selectBestSample. That method prunes the sample list, picks the lowest
 * round trip and stores that sample's offset in offsetMilliseconds. The stored offset outlives its
 * sample, so once any sample has been selected, estimates keep coming after the list empties.
 * lastEstimatedTime serves only the path that runs with no live sample.
 */
package app.gartalin;

import android.os.SystemClock;
import app.input.TimeInputField;
import app.util2.AppUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

public final class ClockSynchronizer implements ClockSyncMarker {
    public static final int UNSET;

    /**
     * Null until selectBestSample first finds a sample; afterwards it keeps the last adopted
     * offset even when the list is empty, and is added to elapsed realtime to form the estimate.
     */
    public Long offsetMilliseconds;

    /**
     * Written and read only on the estimate path without a live sample; calls that do have a
     * sample leave it untouched.
     */
    public Long lastEstimatedTime;

    public final TimeSource timeSource;

    /**
     * Guards samples, offsetMilliseconds and lastEstimatedTime in both public estimators;
     * selectBestSample takes no lock of its own, although it mutates all of them.
     */
    public final Object lock;

    /**
     * Pruned and scanned on every selectBestSample call; ArrayList is not thread-safe, so the
     * shown callers reach it only while holding lock.
     */
    public final ArrayList<MeasuredSample> samples;

    static {
        UNSET = 0;
        new Companion(null);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    /**
     * Immutable record of one measurement: the clock offset, the round trip it took, and the
     * elapsed-realtime reading at which it was taken.
     */
    public static final class MeasuredSample {

        public final long offsetMilliseconds;

        public final long roundTripMilliseconds;

        public final long measuredAtMonotonicMilliseconds;

        public MeasuredSample(long j, long j2, long j3) {
            this.offsetMilliseconds = j;
            this.roundTripMilliseconds = j2;
            this.measuredAtMonotonicMilliseconds = j3;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof MeasuredSample)) {
                return false;
            }
            MeasuredSample measuredSample = (MeasuredSample) obj;
            if (this.offsetMilliseconds != measuredSample.offsetMilliseconds) {
                return false;
            }
            if (this.roundTripMilliseconds != measuredSample.roundTripMilliseconds) {
                return false;
            }
            return this.measuredAtMonotonicMilliseconds == measuredSample.measuredAtMonotonicMilliseconds;
        }

        @Override
        public final int hashCode() {
            int i = AppUtils.hashLong(Long.hashCode(this.offsetMilliseconds) * 31, 31, this.roundTripMilliseconds);
            return Long.hashCode(this.measuredAtMonotonicMilliseconds) + i;
        }

        @Override
        public final String toString() {
            return AppUtils.appendLongAndChar(new StringBuilder("MeasuredSample(offsetMilliseconds=").append(this.offsetMilliseconds)
                    .append(", roundTripMilliseconds=").append(this.roundTripMilliseconds)
                    .append(", measuredAtMonotonicMilliseconds="), this.measuredAtMonotonicMilliseconds, ')');
        }
    }

    public ClockSynchronizer(TimeSource timeSource) {
        Intrinsics.checkNotNullParameter(timeSource, "timeSource");
        this.timeSource = timeSource;
        this.lock = new Object();
        this.samples = new ArrayList<>();
    }

    // Drops filtered samples, then picks the one with the shortest round trip and adopts its offset.
    public final MeasuredSample selectBestSample() {
        this.timeSource.getClass();
        // The filter gets the elapsed-realtime reading taken now; pruning runs before the scan, so
        // a removed sample can never be chosen.
        TimeInputField sampleFilter = new TimeInputField(SystemClock.elapsedRealtime(), 4);
        kotlin.collections.CollectionsKt.removeAll(this.samples, sampleFilter);
        MeasuredSample obj = null;
        Iterator<MeasuredSample> it = this.samples.iterator();
        // Single pass for the minimum round trip; the strict comparison keeps the earliest sample
        // on ties, e.g. round trips 40, 25, 25 select the first 25. An empty list leaves obj null.
        if (it.hasNext()) {
            MeasuredSample next = it.next();
            if (it.hasNext()) {
                long j = next.roundTripMilliseconds;
                do {
                    MeasuredSample next2 = it.next();
                    long j2 = next2.roundTripMilliseconds;
                    if (j > j2) {
                        next = next2;
                        j = j2;
                    }
                } while (it.hasNext());
            }
            obj = next;
        }
        MeasuredSample measuredSample = obj;
        // With no sample left it returns null and leaves offsetMilliseconds as it was.
        if (measuredSample == null) {
            return null;
        }
        this.offsetMilliseconds = Long.valueOf(measuredSample.offsetMilliseconds);
        return measuredSample;
    }

    public final Long estimatedServerTime() {
        synchronized (this.lock) {
            MeasuredSample measuredSampleA = selectBestSample();
            Long l = this.offsetMilliseconds;
            // Null only while no sample has ever been selected.
            if (l == null) {
                return null;
            }
            long jLongValue = l.longValue();
            this.timeSource.getClass();
            // Example: elapsed realtime 5000 plus offset 1000 gives 6000.
            long jElapsedRealtime = SystemClock.elapsedRealtime() + jLongValue;
            if (measuredSampleA == null) {
                // Without a current sample the estimate never goes backwards.
                Long l2 = this.lastEstimatedTime;
                // Clamps against the previous fallback estimate, e.g. a stored 6200 and a new 6000
                // give 6200; the first fallback call has nothing stored and takes the new value.
                long jMax = Math.max(l2 != null ? l2.longValue() : jElapsedRealtime, jElapsedRealtime);
                this.lastEstimatedTime = Long.valueOf(jMax);
                return Long.valueOf(jMax);
            }
            // The raw estimate is returned here and lastEstimatedTime is not updated, so it can be
            // lower than an earlier fallback result.
            return Long.valueOf(jElapsedRealtime);
        }
    }

    /**
     * Returns Unavailable before any offset exists, Unmeasured when an offset is kept but no
     * sample remains, and otherwise Measured; integer division rounds down, so a 45 ms round trip
     * reports 22.
     */
    public final ClockSample currentSample() {
        synchronized (this.lock) {
            MeasuredSample measuredSampleA = selectBestSample();
            if (this.offsetMilliseconds == null) {
                return Unavailable.INSTANCE;
            }
            if (measuredSampleA == null) {
                return Unmeasured.INSTANCE;
            }
            // One-way latency taken as half the round trip.
            return new ClockSample.Measured(measuredSampleA.roundTripMilliseconds / 2);
        }
    }

    /**
     * Passes mask 1, so the next constructor always uses the default time source.
     */
    public ClockSynchronizer() {
        this(null, 1, null);
    }

    /**
     * The mask bit with value 1 swaps the given time source for a new NullDuetListener; other bits
     * are ignored.
     */
    public ClockSynchronizer(TimeSource timeSource, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? new NullDuetListener() : timeSource);
    }
}
