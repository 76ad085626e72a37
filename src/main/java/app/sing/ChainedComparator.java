/*
 * Orders timeline clips with a supplied comparator first, and uses takeId only to break its ties,
 * so clips that compare equal still get a fixed order.
 */
package app.sing;

import java.util.Comparator;

public final class ChainedComparator implements Comparator {
    public final Comparator primary;

    public ChainedComparator(Comparator primary) {
        this.primary = primary;
    }

    @Override
    public final int compare(Object t1, Object t2) {
        int compare = primary.compare(t1, t2);
        if (compare != 0) {
            return compare;
        }
        // Reached only when primary returns 0. Both arguments must be SeekTimelineClip, or the
        // casts throw ClassCastException.
        return kotlin.comparisons.ComparisonsKt.compareValues(((SeekTimelineClip) t1).takeId, ((SeekTimelineClip) t2).takeId);
    }
}
