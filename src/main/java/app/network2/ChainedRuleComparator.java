/*
 * Orders RoutingRule values by the supplied comparator first, and when it reports a tie, by
 * comparing the two rule ids.
 */
package app.network2;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ChainedRuleComparator implements Comparator {
    public final Comparator primary;

    public ChainedRuleComparator(Comparator primary) {
        this.primary = primary;
    }

    @Override
    public final int compare(Object a, Object b) {
        int i = this.primary.compare(a, b);
        // Both arguments are cast to RoutingRule, so only RoutingRule values may be passed to this
        // comparator.
        return i != 0 ? i : ComparisonsKt.compareValues(((RoutingRule)a).id, ((RoutingRule)b).id);
    }
}
