/*
 * Value type for one routing rule, pairing a match condition with a route target under an id and
 * an integer priority. RulePriorityComparator orders rules by priority, and ChainedRuleComparator
 * breaks ties by id. equals, hashCode and toString cover all four fields.
 */
package app.network2;

import kotlin.jvm.internal.Intrinsics;
import app.util2.AppUtils;

/**
 * One routing rule. id, match and route are passed to Intrinsics.checkNotNullParameter; priority is a plain int.
 */
public final class RoutingRule {
    /**
     * Rules with the same priority and the same id compare as equal under ChainedRuleComparator.
     */
    public final String id;
    /**
     * Under RulePriorityComparator, higher values sort first.
     */
    public final int priority;
    public final RoutingMatchRule match;
    public final RoutingRouteTarget route;

    public RoutingRule(String id, int priority, RoutingMatchRule match, RoutingRouteTarget route) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(match, "match");
        Intrinsics.checkNotNullParameter(route, "route");
        this.id = id;
        this.priority = priority;
        this.match = match;
        this.route = route;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RoutingRule)) return false;
        RoutingRule routingRule = (RoutingRule)other;
        if (!Intrinsics.areEqual(this.id, routingRule.id)) return false;
        if (this.priority != routingRule.priority) return false;
        if (!Intrinsics.areEqual(this.match, routingRule.match)) return false;
        return Intrinsics.areEqual(this.route, routingRule.route);
    }

    @Override
    public final int hashCode() {
        int i = this.id.hashCode() * 31;
        int i2 = AppUtils.hashInt(this.priority, i, 31);
        // match and route are non-null after the constructor checks, so their hashCode calls need
        // no null guard.
        return (i2 + this.match.hashCode()) * 31 + this.route.hashCode();
    }

    @Override
    public final String toString() {
        return "RoutingRule(id=" + this.id + ", priority=" + this.priority + ", match=" + this.match + ", route=" + this.route + ')';
    }
}
