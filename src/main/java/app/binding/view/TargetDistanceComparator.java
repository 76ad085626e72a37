/*
 * Orders clock samples by how far their offset lies from a fixed target, nearest first.
 */
package app.binding.view;

import java.util.Comparator;

public final class TargetDistanceComparator implements Comparator {

    public final long target;

    public TargetDistanceComparator(long target) {
        this.target = target;
    }

    @Override
    public final int compare(Object a, Object b) {
        // Example: with target 55, offsets 40 and 70 are both 15 away and compare equal.
        return kotlin.comparisons.ComparisonsKt.compareValues((Comparable)Math.abs(((ServerClockSample) a).offsetMs - this.target), (Comparable)Math.abs(((ServerClockSample) b).offsetMs - this.target));
    }
}
