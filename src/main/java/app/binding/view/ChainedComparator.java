/*
 * Orders clock samples with a wrapped comparator first and, when that reports a tie, by lower
 * round-trip time; ClockSync chains it after a distance-to-median comparison.
 */
package app.binding.view;

import java.util.Comparator;

public final class ChainedComparator implements Comparator {

    public final Comparator primary;

    public ChainedComparator(Comparator primary) {
        this.primary = primary;
    }

    @Override
    public final int compare(Object a, Object b) {
        int primaryResult = this.primary.compare(a, b);
        // Both arguments must be ServerClockSample instances, since the tie-break casts them to
        // read rttMs.
        return primaryResult != 0 ? primaryResult : kotlin.comparisons.ComparisonsKt.compareValues((Comparable)((ServerClockSample) a).rttMs, (Comparable)((ServerClockSample) b).rttMs);
    }
}
