/*
 * Orders LixiComputed items by getRemainOpenSec ascending, so the smallest remaining time comes
 * first. If either value is null, compareValues places the null first.
 */
package app.room;

import com.fenmevik.karaoke.data.model.LixiComputed;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class LixiComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((LixiComputed) obj).getRemainOpenSec(), ((LixiComputed) obj2).getRemainOpenSec());
    }
}
