/*
 * Value type naming where a rule sends traffic: a required base URL plus optional backup URLs, IO
 * URL and room-socket URL, with field-wise equals, hashCode and toString.
 * RoutingRemoteConfig.toDto copies these four fields one to one into a RoutingRouteTargetDto.
 */
package app.network2;

import app.chat.Helpers;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Only baseUrl is passed to Intrinsics.checkNotNullParameter. backupUrls, ioUrl and roomSocketUrl may be null.
 */
public final class RoutingRouteTarget {
    public final String baseUrl;
    /**
     * Stored by reference, and toDto passes this same list on to the DTO.
     */
    public final List<String> backupUrls;
    public final String ioUrl;
    public final String roomSocketUrl;

    public RoutingRouteTarget(String baseUrl, List<String> backupUrls, String ioUrl, String roomSocketUrl) {
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        this.baseUrl = baseUrl;
        this.backupUrls = backupUrls;
        this.ioUrl = ioUrl;
        this.roomSocketUrl = roomSocketUrl;
    }

    @Override
    public final boolean equals(Object other) {
        // Intrinsics.areEqual treats two nulls as equal, so targets whose optional fields are all
        // null compare equal when their baseUrl values match.
        if (this == other) return true;
        if (!(other instanceof RoutingRouteTarget)) return false;
        RoutingRouteTarget routingRouteTarget = (RoutingRouteTarget)other;
        if (!Intrinsics.areEqual(this.baseUrl, routingRouteTarget.baseUrl)) return false;
        if (!Intrinsics.areEqual(this.backupUrls, routingRouteTarget.backupUrls)) return false;
        if (!Intrinsics.areEqual(this.ioUrl, routingRouteTarget.ioUrl)) return false;
        return Intrinsics.areEqual(this.roomSocketUrl, routingRouteTarget.roomSocketUrl);
    }

    @Override
    public final int hashCode() {
        // The fold is ((baseUrl*31 + backups)*31 + io)*31 + socket, with 0 for each null field. If
        // all three optional fields are null, the result is baseUrl.hashCode() * 29791, wrapping
        // on int overflow.
        int i = this.baseUrl.hashCode() * 31;
        List<String> list = this.backupUrls;
        int hashCode = i + (list == null ? 0 : list.hashCode());
        String ioUrl = this.ioUrl;
        return
                ((hashCode * 31 + (ioUrl == null ? 0 : ioUrl.hashCode())) * 31 + (this.roomSocketUrl != null ? this.roomSocketUrl.hashCode() : 0));
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("RoutingRouteTarget(baseUrl=");
        stringBuilder.append(this.baseUrl);
        stringBuilder.append(", backupUrls=");
        stringBuilder.append(this.backupUrls);
        stringBuilder.append(", ioUrl=");
        stringBuilder.append(this.ioUrl);
        stringBuilder.append(", roomSocketUrl=");

        // The last field and the closing ')' are passed to Helpers.appendStringChar, whose result
        // becomes the returned string.
        return Helpers.appendStringChar(stringBuilder, this.roomSocketUrl, ')');
    }
}
