/*
 * Immutable value for a routing rule's match criteria: an optional country list, platform list,
 * percentage and bucket seed. Every field may be null, and equality, hashing and the string form
 * cover all four.
 */
package app.network2;

import app.chat.Helpers;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RoutingMatchRule {
    public final List countries;
    public final Integer percent;
    public final List platforms;
    public final String bucketSeed;

    /**
     * The parameter order is countries, platforms, percent, seed, which differs from the field
     * declaration order; callers must pass platforms second.
     */
    public RoutingMatchRule(List<String> countries, List<String> platforms, Integer percent, String bucketSeed) {
        this.countries = countries;
        this.platforms = platforms;
        this.percent = percent;
        this.bucketSeed = bucketSeed;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RoutingMatchRule)) {
            return false;
        }
        RoutingMatchRule routingMatchRule = (RoutingMatchRule) other;
        if (!Intrinsics.areEqual(this.countries, routingMatchRule.countries)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.platforms, routingMatchRule.platforms)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.percent, routingMatchRule.percent)) {
            return false;
        }
        return Intrinsics.areEqual(this.bucketSeed, routingMatchRule.bucketSeed);
    }

    @Override
    public final int hashCode() {
        List list = this.countries;
        // Null fields add 0. The fold order countries, platforms, percent, seed follows equals,
        // not the field declaration order.
        int hashCode = ((list == null ? 0 : list.hashCode()) * 31) + (this.platforms == null ? 0 : this.platforms.hashCode());
        Integer num = this.percent;
        return (((hashCode * 31) + (num == null ? 0 : num.hashCode())) * 31) + (this.bucketSeed != null ? this.bucketSeed.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Prints in the equals order and ends with Helpers.appendStringChar adding the seed and
        // ')'.
        return Helpers.appendStringChar(new StringBuilder().append("RoutingMatchRule(countries=").append(this.countries).append(", platforms=").append(this.platforms).append(", percent=").append(this.percent).append(", bucketSeed="), this.bucketSeed, ')');
    }
}
