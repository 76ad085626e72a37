/*
 * Same descending-id ordering as NewestFirstComparator: the second notification's id is compared
 * with the first's, so larger ids sort first.
 */
package app.notification.flow;

import com.fenmevik.karaoke.data.model.Notification;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class NewestFirstComparatorCopy implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((Notification) obj2).getId(), ((Notification) obj).getId());
    }
}
