package app.room;

import com.fenmevik.karaoke.data.model.LixiComputed;

import java.util.Comparator;

import comparisons.IdComparisonUtil;

public final class LixiComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return IdComparisonUtil.compareValues(((LixiComputed) obj).getRemainOpenSec(), ((LixiComputed) obj2).getRemainOpenSec());
    }
}
