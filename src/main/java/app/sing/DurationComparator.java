/*
 * Orders timeline clips by songStartMs, earliest first. Both arguments must be SeekTimelineClip.
 */
package app.sing;

import java.util.Comparator;

public final class DurationComparator implements Comparator {
    @Override
    public final int compare(Object t1, Object t2) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((SeekTimelineClip) t1).songStartMs, ((SeekTimelineClip) t2).songStartMs);
    }
}
