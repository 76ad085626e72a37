/*
 * Immutable value for showing routing state: the active and candidate URLs for base, IO and room
 * socket endpoints, the resolved country, the selected rule id, the raw remote config JSON and its
 * fetch time in epoch seconds. Equality, hashing and the string form cover all ten fields.
 */
package app.network2;

import app.util2.AppUtils;


import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RoutingDiagnosticsSnapshot {
    public final String activeBaseUrl;
    public final List candidateBaseUrls;
    public final String activeIoUrl;
    public final List candidateIoUrls;
    public final String activeRoomSocketUrl;
    public final List candidateRoomSocketUrls;
    /**
     * This and the three fields after it may be null; the constructor checks none of them.
     */
    public final String resolvedCountry;
    public final String selectedRuleId;
    public final String remoteConfigJson;
    /**
     * Boxed Long so that a missing fetch time stays null rather than becoming 0.
     */
    public final Long configFetchedAtEpochSeconds;

    /**
     * Only the six URL fields are null-checked. The nullable country, rule id, JSON and fetch time
     * are stored as given.
     */
    public RoutingDiagnosticsSnapshot(String activeBaseUrl, List<String> candidateBaseUrls, String activeIoUrl, List<String> candidateIoUrls, String activeRoomSocketUrl, List<String> candidateRoomSocketUrls, String resolvedCountry, String selectedRuleId, String remoteConfigJson, Long configFetchedAtEpochSeconds) {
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
        this.resolvedCountry = resolvedCountry;
        this.selectedRuleId = selectedRuleId;
        this.remoteConfigJson = remoteConfigJson;
        this.configFetchedAtEpochSeconds = configFetchedAtEpochSeconds;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RoutingDiagnosticsSnapshot)) {
            return false;
        }
        RoutingDiagnosticsSnapshot routingDiagnosticsSnapshot = (RoutingDiagnosticsSnapshot) other;
        // Fields are checked in declaration order and the first mismatch returns false; list order
        // matters, and two nulls count as equal.
        if (!Intrinsics.areEqual(this.activeBaseUrl, routingDiagnosticsSnapshot.activeBaseUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.candidateBaseUrls, routingDiagnosticsSnapshot.candidateBaseUrls)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.activeIoUrl, routingDiagnosticsSnapshot.activeIoUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.candidateIoUrls, routingDiagnosticsSnapshot.candidateIoUrls)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.activeRoomSocketUrl, routingDiagnosticsSnapshot.activeRoomSocketUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.candidateRoomSocketUrls, routingDiagnosticsSnapshot.candidateRoomSocketUrls)) {
            return false;
        }
        // Two snapshots with the same URLs but a different country, rule, JSON or fetch time are
        // not equal.
        if (!Intrinsics.areEqual(this.resolvedCountry, routingDiagnosticsSnapshot.resolvedCountry)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selectedRuleId, routingDiagnosticsSnapshot.selectedRuleId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.remoteConfigJson, routingDiagnosticsSnapshot.remoteConfigJson)) {
            return false;
        }
        return Intrinsics.areEqual(this.configFetchedAtEpochSeconds, routingDiagnosticsSnapshot.configFetchedAtEpochSeconds);
    }

    @Override
    public final int hashCode() {
        // The same helper-based fold as RoutingDecision covers the six URL fields; the four
        // nullable fields follow.
        int hash = AppUtils.hashObject(AppUtils.hashString(AppUtils.hashObject(AppUtils.hashString(AppUtils.hashObject(this.activeBaseUrl.hashCode() * 31, 31, this.candidateBaseUrls), 31, this.activeIoUrl), 31, this.candidateIoUrls), 31, this.activeRoomSocketUrl), 31, this.candidateRoomSocketUrls);
        String resolvedCountry = this.resolvedCountry;
        // Each nullable field adds its hash (0 for null) and then multiplies by 31. For example,
        // if hash is 1 and all four fields are null, this gives 31, then 961, then 29791, and the
        // final step adds 0 to give 29791.
        int countryHash = (hash + (resolvedCountry == null ? 0 : resolvedCountry.hashCode())) * 31;
        String selectedRuleId = this.selectedRuleId;
        int ruleHash = (countryHash + (selectedRuleId == null ? 0 : selectedRuleId.hashCode())) * 31;
        String remoteConfigJson = this.remoteConfigJson;
        int configHash = (ruleHash + (remoteConfigJson == null ? 0 : remoteConfigJson.hashCode())) * 31;
        Long configFetchedAtEpochSeconds = this.configFetchedAtEpochSeconds;
        // The last field is added without a trailing multiply, which matches the standard 31-based
        // pattern.
        return configHash + (configFetchedAtEpochSeconds != null ? configFetchedAtEpochSeconds.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Includes the whole remoteConfigJson verbatim, so the string can be long; null fields
        // print as "null".
        return "RoutingDiagnosticsSnapshot(activeBaseUrl=" + this.activeBaseUrl + ", candidateBaseUrls=" + this.candidateBaseUrls + ", activeIoUrl=" + this.activeIoUrl + ", candidateIoUrls=" + this.candidateIoUrls + ", activeRoomSocketUrl=" + this.activeRoomSocketUrl + ", candidateRoomSocketUrls=" + this.candidateRoomSocketUrls + ", resolvedCountry=" + this.resolvedCountry + ", selectedRuleId=" + this.selectedRuleId + ", remoteConfigJson=" + this.remoteConfigJson + ", configFetchedAtEpochSeconds=" + this.configFetchedAtEpochSeconds + ")";
    }
}
