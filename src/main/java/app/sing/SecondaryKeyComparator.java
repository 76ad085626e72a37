/*
 * Orders with the wrapped comparator and breaks ties by each SeekTimelineClip's takeId, so both
 * items must be clips whenever the primary comparator ties. compareValues puts a null takeId
 * first.
 */
package app.sing;

import java.util.Comparator;

public final class SecondaryKeyComparator implements Comparator {
    public final Comparator primary;

    public SecondaryKeyComparator(Comparator primary) {
        this.primary = primary;
    }

    @Override
    public final int compare(Object a, Object b) {
        int result = this.primary.compare(a, b);
        return result != 0
                ? result
                : kotlin.comparisons.ComparisonsKt.compareValues(((SeekTimelineClip) a).takeId, ((SeekTimelineClip) b).takeId);
    }
}
