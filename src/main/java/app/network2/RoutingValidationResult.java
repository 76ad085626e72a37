package app.network2;

import com.google.android.gms.internal.cast.h0_2;

import hv.m;
import su.g0_2;
import app.util2.AppUtils;

import java.util.List;

/**
 * Outcome of validating a config. config may be null. droppedRules and ruleWarnings hold per-rule
 * messages.
 */
public final class RoutingValidationResult {
    public final RoutingRemoteConfig config;
    public final String detail;
    public final List<String> droppedRules;
    public final List<String> ruleWarnings;


    public RoutingValidationResult(RoutingRemoteConfig config, String detail, List<String> droppedRules,
                                   List<String> ruleWarnings) {
        m.g(detail, "detail");
        m.g(droppedRules, "droppedRules");
        m.g(ruleWarnings, "ruleWarnings");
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
        if (!m.b(this.config, routingValidationResult.config)) return false;
        if (!m.b(this.detail, routingValidationResult.detail)) return false;
        if (!m.b(this.droppedRules, routingValidationResult.droppedRules)) return false;
        return m.b(this.ruleWarnings, routingValidationResult.ruleWarnings);
    }

    @Override
    public final int hashCode() {
        RoutingRemoteConfig routingRemoteConfig = this.config;
        // A null config hashes as 0. The rest follow equals order.
        int iHashString = h0_2.d(
                AppUtils.hashString((routingRemoteConfig == null ? 0 : routingRemoteConfig.hashCode()) * 31, 31, this.detail),
                31,
                this.droppedRules
        );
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


        // ruleWarnings is appended through AppUtils.appendListAndChar, which also closes the
        // parenthesis.
        return AppUtils.appendListAndChar(stringBuilder, this.ruleWarnings, ')');
    }

    // Default-argument constructor: bits 4 and 8 of the mask replace the rule lists with an empty list.
    public RoutingValidationResult(RoutingRemoteConfig config, String detail, List droppedRules, List ruleWarnings,
                                   int mask, hv.f_2 marker) {
        // Bits 1 and 2 have no effect, so config and detail are always taken from the arguments.
        // g0_2.a is shared by both lists when substituted.
        this(config, detail, (mask & 4) != 0 ? g0_2.a : droppedRules, (mask & 8) != 0 ? g0_2.a : ruleWarnings);
    }
}
