/*
 * Orders saved accounts by last-active time, most recent first, because the arguments are swapped;
 * null times sort after all the others.
 */
package com.fenmevik.karaoke.data.common;

import com.fenmevik.karaoke.data.model.SavedAccount;
import kotlin.comparisons.ComparisonsKt;
import java.util.Comparator;

public final class LastActiveComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((SavedAccount) obj2).getLastActiveAt(), ((SavedAccount) obj).getLastActiveAt());
    }
}
