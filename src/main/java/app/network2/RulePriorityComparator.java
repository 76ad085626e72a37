/*
 * Orders RoutingRule values by descending priority by comparing b's priority to a's, so priority
 * 10 sorts before priority 1.
 */
package app.network2;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class RulePriorityComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(((RoutingRule)b).priority, ((RoutingRule)a).priority);
    }
}
