/*
 * Orders clock samples by ascending round-trip time; ClockSync sorts with it to keep the three
 * fastest.
 */
package app.binding.view;

import java.util.Comparator;

public final class RttComparator implements Comparator {

    @Override
    public final int compare(Object a, Object b) {
        return kotlin.comparisons.ComparisonsKt.compareValues((Comparable)((ServerClockSample) a).rttMs, (Comparable)((ServerClockSample) b).rttMs);
    }
}
