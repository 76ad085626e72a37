/*
 * Immutable value holding the chosen base URL, IO URL and room socket URL, each with its candidate
 * list, plus the id of the rule that selected them. Equality, hashing and the string form all use
 * every field in declaration order.
 */
package app.network2;

import app.chat.Helpers;
import app.util2.AppUtils;


import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RoutingDecision {
    public final String activeBaseUrl;
    public final List candidateBaseUrls;
    public final String activeIoUrl;
    public final List candidateIoUrls;
    public final String activeRoomSocketUrl;
    public final List candidateRoomSocketUrls;
    /**
     * The only nullable field; the constructor does not check it.
     */
    public final String selectedRuleId;

    /**
     * Six non-null checks run before any assignment; only selectedRuleId may be null.
     */
    public RoutingDecision(String activeBaseUrl, List<String> candidateBaseUrls, String activeIoUrl, List<String> candidateIoUrls, String activeRoomSocketUrl, List<String> candidateRoomSocketUrls, String selectedRuleId) {
        Intrinsics.checkNotNullParameter(activeBaseUrl, "activeBaseUrl");
        Intrinsics.checkNotNullParameter(candidateBaseUrls, "candidateBaseUrls");
        Intrinsics.checkNotNullParameter(activeIoUrl, "activeIoUrl");
        Intrinsics.checkNotNullParameter(candidateIoUrls, "candidateIoUrls");
        Intrinsics.checkNotNullParameter(activeRoomSocketUrl, "activeRoomSocketUrl");
        Intrinsics.checkNotNullParameter(candidateRoomSocketUrls, "candidateRoomSocketUrls");
        this.activeBaseUrl = activeBaseUrl;
        this.candidateBaseUrls = candidateBaseUrls;
        this.activeIoUrl = activeIoUrl;
        this.candidateIoUrls = candidateIoUrls;
        this.activeRoomSocketUrl = activeRoomSocketUrl;
        this.candidateRoomSocketUrls = candidateRoomSocketUrls;
        this.selectedRuleId = selectedRuleId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RoutingDecision)) {
            return false;
        }
        RoutingDecision routingDecision = (RoutingDecision) other;
        // Fields are compared in declaration order and the first mismatch returns false. Lists
        // compare element by element, so the same URLs in a different order are not equal.
        if (!Intrinsics.areEqual(this.activeBaseUrl, routingDecision.activeBaseUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.candidateBaseUrls, routingDecision.candidateBaseUrls)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.activeIoUrl, routingDecision.activeIoUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.candidateIoUrls, routingDecision.candidateIoUrls)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.activeRoomSocketUrl, routingDecision.activeRoomSocketUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.candidateRoomSocketUrls, routingDecision.candidateRoomSocketUrls)) {
            return false;
        }
        return Intrinsics.areEqual(this.selectedRuleId, routingDecision.selectedRuleId);
    }

    @Override
    public final int hashCode() {
        // Folds the six non-null fields in declaration order through the AppUtils helpers with
        // multiplier 31, starting from activeBaseUrl's hash times 31.
        int hash = AppUtils.hashObject(AppUtils.hashString(AppUtils.hashObject(AppUtils.hashString(AppUtils.hashObject(this.activeBaseUrl.hashCode() * 31, 31, this.candidateBaseUrls), 31, this.activeIoUrl), 31, this.candidateIoUrls), 31, this.activeRoomSocketUrl), 31, this.candidateRoomSocketUrls);
        String selectedRuleId = this.selectedRuleId;
        // selectedRuleId is added last without a further multiply, and null adds 0.
        return hash + (selectedRuleId == null ? 0 : selectedRuleId.hashCode());
    }

    @Override
    public final String toString() {
        // Builds RoutingDecision(activeBaseUrl=..., ..., selectedRuleId=...), with
        // Helpers.appendStringChar adding the rule id and the closing ')'.
        return Helpers.appendStringChar(new StringBuilder().append("RoutingDecision(activeBaseUrl=").append(this.activeBaseUrl).append(", candidateBaseUrls=").append(this.candidateBaseUrls).append(", activeIoUrl=").append(this.activeIoUrl).append(", candidateIoUrls=").append(this.candidateIoUrls).append(", activeRoomSocketUrl=").append(this.activeRoomSocketUrl).append(", candidateRoomSocketUrls=").append(this.candidateRoomSocketUrls).append(", selectedRuleId="), this.selectedRuleId, ')');
    }
}
