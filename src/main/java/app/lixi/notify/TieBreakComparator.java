/*
 * Wraps another comparator, and when it returns 0, orders queue items by ascending insertion order
 * so that equal-priority notifications play first come, first served.
 */
package app.lixi.notify;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/** Falls back to insertion order when the primary comparator ties. */
public final class TieBreakComparator implements Comparator {
    public final Comparator primary;

    public TieBreakComparator(Comparator comparator) {
        this.primary = comparator;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        int result = this.primary.compare(obj, obj2);
        // Both objects must be QueueItems, or the cast throws when a tie occurs.
        return result != 0 ? result : ComparisonsKt.compareValues(((NotificationQueue.QueueItem) obj).order, ((NotificationQueue.QueueItem) obj2).order);
    }
}
