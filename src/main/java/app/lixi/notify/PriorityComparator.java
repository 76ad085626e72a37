/*
 * Sorts queue items by priority value, highest first; the arguments are swapped, so URGENT (30)
 * comes before LOW (0) and equal priorities tie.
 */
package app.lixi.notify;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/** Orders queue items by descending priority. */
public final class PriorityComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((NotificationQueue.QueueItem) obj2).priority.getValue(), ((NotificationQueue.QueueItem) obj).priority.getValue());
    }
}
