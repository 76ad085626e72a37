/*
 * Pairs a possibly null RoutingRemoteConfig with a detail message and two string lists, named for
 * dropped rules and rule warnings. It is a data-style value with field-wise equals, hashCode and
 * toString. A default-argument constructor can substitute empty lists for either of the two lists.
 */
package app.network2;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import app.util2.AppUtils;

import java.util.List;

public final class RoutingValidationResult {
    /**
     * This is the only field not null-checked, and equals and hashCode both handle the null.
     */
    public final RoutingRemoteConfig config;
    public final String detail;
    /**
     * Either list may be the shared empty list when the default-argument constructor fills it in.
     */
    public final List<String> droppedRules;
    public final List<String> ruleWarnings;


    public RoutingValidationResult(RoutingRemoteConfig config, String detail, List<String> droppedRules,
                                   List<String> ruleWarnings) {
        Intrinsics.checkNotNullParameter(detail, "detail");
        Intrinsics.checkNotNullParameter(droppedRules, "droppedRules");
        Intrinsics.checkNotNullParameter(ruleWarnings, "ruleWarnings");
        this.config = config;
        this.detail = detail;
        this.droppedRules = droppedRules;
        this.ruleWarnings = ruleWarnings;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RoutingValidationResult)) return false;
        RoutingValidationResult routingValidationResult = (RoutingValidationResult)other;
        // Intrinsics.areEqual is null-safe, so two results without a config are equal when the
        // other three fields match.
        if (!Intrinsics.areEqual(this.config, routingValidationResult.config)) return false;
        if (!Intrinsics.areEqual(this.detail, routingValidationResult.detail)) return false;
        if (!Intrinsics.areEqual(this.droppedRules, routingValidationResult.droppedRules)) return false;
        return Intrinsics.areEqual(this.ruleWarnings, routingValidationResult.ruleWarnings);
    }

    @Override
    public final int hashCode() {
        RoutingRemoteConfig routingRemoteConfig = this.config;
        // config contributes its hash, or 0 when null, multiplied by 31. Then detail is folded in
        // through AppUtils.hashString and droppedRules through AppUtils.hashObject, each with
        // multiplier 31.
        int iHashString = AppUtils.hashObject(
                AppUtils.hashString((routingRemoteConfig == null ? 0 : routingRemoteConfig.hashCode()) * 31, 31, this.detail),
                31,
                this.droppedRules
        );
        // ruleWarnings is added last with no further multiply. It is non-null, because the
        // constructor checks it.
        return iHashString + this.ruleWarnings.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("RoutingValidationResult(config=");
        stringBuilder.append(this.config);
        stringBuilder.append(", detail=");
        stringBuilder.append(this.detail);
        stringBuilder.append(", droppedRules=");
        stringBuilder.append(this.droppedRules);
        stringBuilder.append(", ruleWarnings=");


        // AppUtils.appendListAndChar writes ruleWarnings and the closing ')' and returns the
        // finished string.
        return AppUtils.appendListAndChar(stringBuilder, this.ruleWarnings, ')');
    }

    // Default-argument constructor: bits 4 and 8 of the mask replace the rule lists with an empty list.
    public RoutingValidationResult(RoutingRemoteConfig config, String detail, List droppedRules, List ruleWarnings,
                                   int mask, DefaultConstructorMarker marker) {
        // Bits 1 and 2 have no effect, so config and detail are always taken from the arguments.
        // The same empty list is shared by both lists when substituted.
        this(config, detail, (mask & 4) != 0 ? CollectionsKt.emptyList() : droppedRules, (mask & 8) != 0 ? CollectionsKt.emptyList() : ruleWarnings);
    }
}
