/*
 * Holds a validated routing configuration with final fields. It carries a version, a TTL, a
 * resolved country, a default and fallback URLs for each of the base, IO and room-socket
 * endpoints, a rule list and health settings. toDto turns it back into a RoutingRemoteConfigDto:
 * each RoutingRule is rebuilt as a RoutingRuleDto with nested match and route DTOs, and every
 * other field is passed through as is. equals, hashCode and toString follow the Kotlin data-class
 * pattern and cover all eleven fields in declaration order.
 */
package app.network2;

import com.fenmevik.karaoke.data.routing.RoutingHealthConfig;
import com.fenmevik.karaoke.data.routing.RoutingMatchRuleDto;
import com.fenmevik.karaoke.data.routing.RoutingRemoteConfigDto;
import com.fenmevik.karaoke.data.routing.RoutingRouteTargetDto;
import com.fenmevik.karaoke.data.routing.RoutingRuleDto;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.List;

public final class RoutingRemoteConfig {
    public final int version;
    /**
     * Kept exactly as given; the constructor does not check it for zero or negative values.
     */
    public final int ttlSeconds;
    public final String resolvedCountry;
    public final String defaultBaseUrl;
    /**
     * The constructor stores this and the other lists by reference without copying them. Later
     * changes by whoever owns the list show up here and in toDto output.
     */
    public final List<String> fallbackBaseUrls;
    public final String defaultIoUrl;
    public final List<String> fallbackIoUrls;
    public final String defaultRoomSocketUrl;
    public final List<String> fallbackRoomSocketUrls;
    /**
     * toDto keeps this order when building the DTO rule list.
     */
    public final List<RoutingRule> rules;
    public final RoutingHealthConfig health;

    /**
     * resolvedCountry is the only reference parameter not passed to Intrinsics.checkNotNullParameter. equals, hashCode and
     * toString all allow it to be null.
     */
    public RoutingRemoteConfig(int version, int ttlSeconds, String resolvedCountry, String defaultBaseUrl, List<String> fallbackBaseUrls,
                               String defaultIoUrl, List<String> fallbackIoUrls, String defaultRoomSocketUrl, List<String> fallbackRoomSocketUrls,
                               List<RoutingRule> rules, RoutingHealthConfig health) {
        Intrinsics.checkNotNullParameter(defaultBaseUrl, "defaultBaseUrl");
        Intrinsics.checkNotNullParameter(fallbackBaseUrls, "fallbackBaseUrls");
        Intrinsics.checkNotNullParameter(defaultIoUrl, "defaultIoUrl");
        Intrinsics.checkNotNullParameter(fallbackIoUrls, "fallbackIoUrls");
        Intrinsics.checkNotNullParameter(defaultRoomSocketUrl, "defaultRoomSocketUrl");
        Intrinsics.checkNotNullParameter(fallbackRoomSocketUrls, "fallbackRoomSocketUrls");
        Intrinsics.checkNotNullParameter(rules, "rules");
        Intrinsics.checkNotNullParameter(health, "health");
        this.version = version;
        this.ttlSeconds = ttlSeconds;
        this.resolvedCountry = resolvedCountry;
        this.defaultBaseUrl = defaultBaseUrl;
        this.fallbackBaseUrls = fallbackBaseUrls;
        this.defaultIoUrl = defaultIoUrl;
        this.fallbackIoUrls = fallbackIoUrls;
        this.defaultRoomSocketUrl = defaultRoomSocketUrl;
        this.fallbackRoomSocketUrls = fallbackRoomSocketUrls;
        this.rules = rules;
        this.health = health;
    }

    /**
     * Only the rule list is newly built. The URL lists and the health object reach the DTO as the
     * same references held here.
     */
    public final RoutingRemoteConfigDto toDto() {
        Iterable rules = this.rules;
        Iterable iterable = rules;
        int version = this.version;
        // For a Collection, collectionSizeOrDefault returns its size, otherwise 10. Three rules
        // therefore give an ArrayList presized to 3, so no resize happens while adding.
        int capacity = CollectionsKt.collectionSizeOrDefault(iterable, 10);
        ArrayList arrayList = new ArrayList(capacity);

        // The unchecked cast holds because the rules field is declared List<RoutingRule>.
        for (RoutingRule rule : (Iterable<RoutingRule>) rules) {
            // Match and route fields are copied one to one into new DTOs. rule.route.backupUrls is
            // passed as the same list reference, not a copy.
            RoutingRuleDto routingRuleDto = new RoutingRuleDto(
                    rule.id,
                    rule.priority,
                    new RoutingMatchRuleDto(
                            rule.match.countries,
                            rule.match.platforms,
                            rule.match.percent,
                            rule.match.bucketSeed
                    ),
                    new RoutingRouteTargetDto(
                            rule.route.baseUrl,
                            rule.route.backupUrls,
                            rule.route.ioUrl,
                            rule.route.roomSocketUrl
                    )
            );
            // Adding in loop order keeps DTO rule i matching rule i of this config.
            arrayList.add(routingRuleDto);
        }

        int ttlSeconds = this.ttlSeconds;
        String resolvedCountry = this.resolvedCountry;
        String defaultBaseUrl = this.defaultBaseUrl;
        List<String> fallbackBaseUrls = this.fallbackBaseUrls;
        String defaultIoUrl = this.defaultIoUrl;
        List<String> fallbackIoUrls = this.fallbackIoUrls;
        String defaultRoomSocketUrl = this.defaultRoomSocketUrl;
        List<String> fallbackRoomSocketUrls = this.fallbackRoomSocketUrls;
        RoutingHealthConfig routingHealthConfig = this.health;
        // The argument order must follow the DTO constructor: version and ttlSeconds first, then
        // country and the three URL groups, then the converted rules and health.
        return new RoutingRemoteConfigDto(version, ttlSeconds, resolvedCountry, defaultBaseUrl, fallbackBaseUrls, defaultIoUrl,
                fallbackIoUrls, defaultRoomSocketUrl, fallbackRoomSocketUrls, arrayList, routingHealthConfig);
    }

    /**
     * Fields are compared in declaration order, and the method returns false at the first
     * difference. Intrinsics.areEqual is null-safe, so two configs with null resolvedCountry can
     * still be equal. Lists are equal when they hold equal elements in the same order.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RoutingRemoteConfig)) return false;
        RoutingRemoteConfig routingRemoteConfig = (RoutingRemoteConfig)other;
        // Primitive fields are compared with != directly, without boxing.
        if (this.version != routingRemoteConfig.version) return false;
        if (this.ttlSeconds != routingRemoteConfig.ttlSeconds) return false;
        if (!Intrinsics.areEqual(this.resolvedCountry, routingRemoteConfig.resolvedCountry)) return false;
        if (!Intrinsics.areEqual(this.defaultBaseUrl, routingRemoteConfig.defaultBaseUrl)) return false;
        if (!Intrinsics.areEqual(this.fallbackBaseUrls, routingRemoteConfig.fallbackBaseUrls)) return false;
        if (!Intrinsics.areEqual(this.defaultIoUrl, routingRemoteConfig.defaultIoUrl)) return false;
        if (!Intrinsics.areEqual(this.fallbackIoUrls, routingRemoteConfig.fallbackIoUrls)) return false;
        if (!Intrinsics.areEqual(this.defaultRoomSocketUrl, routingRemoteConfig.defaultRoomSocketUrl)) return false;
        if (!Intrinsics.areEqual(this.fallbackRoomSocketUrls, routingRemoteConfig.fallbackRoomSocketUrls)) return false;
        if (!Intrinsics.areEqual(this.rules, routingRemoteConfig.rules)) return false;
        // health is compared last; the ternary simply returns the result of that comparison.
        return !Intrinsics.areEqual(this.health, routingRemoteConfig.health) ? false : true;
    }

    /**
     * Covers the same eleven fields as equals, so equal configs always produce equal hash codes.
     */
    @Override
    public final int hashCode() {
        // version seeds the fold. It is multiplied by 31 and passed with ttlSeconds to
        // AppUtils.hashInt.
        int i = this.version;
        int hash = AppUtils.hashInt(this.ttlSeconds, i * 31, 31);
        // This step adds the country hash and multiplies by 31. For example, if hash were 10 and
        // the country null, the value passed on would be 310.
        String country = this.resolvedCountry;
        // A null resolvedCountry contributes 0. The other fields go through AppUtils.hashObject or
        // AppUtils.hashString as they stand.
        int combined = AppUtils.hashObject(
                AppUtils.hashObject(
                        AppUtils.hashString(
                                AppUtils.hashObject(
                                        AppUtils.hashString(
                                                AppUtils.hashObject(
                                                        AppUtils.hashString(
                                                                (hash + (country == null ? 0 : country.hashCode())) * 31,
                                                                31,
                                                                this.defaultBaseUrl
                                                        ),
                                                        31,
                                                        this.fallbackBaseUrls
                                                ),
                                                31,
                                                this.defaultIoUrl
                                        ),
                                        31,
                                        this.fallbackIoUrls
                                ),
                                31,
                                this.defaultRoomSocketUrl
                        ),
                        31,
                        this.fallbackRoomSocketUrls
                ),
                31,
                this.rules
        );
        // health is added last with no trailing multiply. It cannot be null, because the
        // constructor checks it, so this call cannot fail on a null.
        return this.health.hashCode() + combined;
    }

    /**
     * Lists and nested objects print through their own toString, and a null resolvedCountry prints
     * as null.
     */
    @Override
    public final String toString() {
        return "RoutingRemoteConfig(version="
                + this.version
                + ", ttlSeconds="
                + this.ttlSeconds
                + ", resolvedCountry="
                + this.resolvedCountry
                + ", defaultBaseUrl="
                + this.defaultBaseUrl
                + ", fallbackBaseUrls="
                + this.fallbackBaseUrls
                + ", defaultIoUrl="
                + this.defaultIoUrl
                + ", fallbackIoUrls="
                + this.fallbackIoUrls
                + ", defaultRoomSocketUrl="
                + this.defaultRoomSocketUrl
                + ", fallbackRoomSocketUrls="
                + this.fallbackRoomSocketUrls
                + ", rules="
                + this.rules
                + ", health="
                + this.health
                + ')';
    }
}
