/*
 * Carries the outcome of one remote-config fetch: a config DTO when one was obtained, a detail
 * message, the requested URL, the list of attempted URLs and an optional HTTP status. It is a
 * value type with data-class style equals, hashCode and toString over all five fields. A second
 * constructor fills in the default for statusCode.
 */
package app.network2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.fenmevik.karaoke.data.routing.RoutingRemoteConfigDto;

import kotlin.jvm.internal.Intrinsics;
import app.util2.AppUtils;

import java.util.List;

/**
 * Result of fetching the remote config. config, requestUrl and statusCode may be null. detail and
 * attemptedUrls are passed to Intrinsics.checkNotNullParameter.
 */
public final class RoutingRemoteConfigFetchResult {
    public final RoutingRemoteConfigDto config;
    public final String detail;
    public final String requestUrl;
    /**
     * Stored as the same reference the caller passed.
     */
    public final List<String> attemptedUrls;
    /**
     * Boxed Integer, so a missing status is null rather than a sentinel number.
     */
    public final Integer statusCode;

    public RoutingRemoteConfigFetchResult(RoutingRemoteConfigDto config, String detail, String requestUrl,
                                          List<String> attemptedUrls, Integer statusCode) {
        Intrinsics.checkNotNullParameter(detail, "detail");
        Intrinsics.checkNotNullParameter(attemptedUrls, "attemptedUrls");
        this.config = config;
        this.detail = detail;
        this.requestUrl = requestUrl;
        this.attemptedUrls = attemptedUrls;
        this.statusCode = statusCode;
    }

    /**
     * Null-safe field-by-field comparison through Intrinsics.areEqual. Two results with null
     * config, requestUrl and statusCode are equal when detail and attemptedUrls match.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RoutingRemoteConfigFetchResult)) return false;
        RoutingRemoteConfigFetchResult that = (RoutingRemoteConfigFetchResult)other;
        if (!Intrinsics.areEqual(this.config, that.config)) return false;
        if (!Intrinsics.areEqual(this.detail, that.detail)) return false;
        if (!Intrinsics.areEqual(this.requestUrl, that.requestUrl)) return false;
        if (!Intrinsics.areEqual(this.attemptedUrls, that.attemptedUrls)) return false;
        return Intrinsics.areEqual(this.statusCode, that.statusCode);
    }

    @Override
    public final int hashCode() {
        RoutingRemoteConfigDto routingRemoteConfigDto = this.config;
        // A null config contributes 0 before the first multiply by 31; detail is then folded in
        // through AppUtils.hashString.
        int hashCode =
                AppUtils.hashString((routingRemoteConfigDto == null ? 0 : routingRemoteConfigDto.hashCode()) * 31, 31, this.detail);
        String requestUrl = this.requestUrl;
        // requestUrl adds 0 when null, the sum is multiplied by 31, and attemptedUrls is folded in
        // through AppUtils.hashObject.
        int hashCode2 = AppUtils.hashObject((hashCode + (requestUrl == null ? 0 : requestUrl.hashCode())) * 31, 31, this.attemptedUrls);
        Integer statusCode = this.statusCode;
        // The status is added last with no trailing multiply. Because Integer.hashCode is the
        // value itself, statusCode 200 adds exactly 200.
        return hashCode2 + (statusCode != null ? statusCode.hashCode() : 0);
    }

    /**
     * Null fields print as null, and attemptedUrls prints through List.toString.
     */
    @Override
    public final String toString() {
        return "RoutingRemoteConfigFetchResult(config="
                + this.config
                + ", detail="
                + this.detail
                + ", requestUrl="
                + this.requestUrl
                + ", attemptedUrls="
                + this.attemptedUrls
                + ", statusCode="
                + this.statusCode
                + ')';
    }

    // Default-argument constructor: bit 0x10 of the mask leaves statusCode null.
    public RoutingRemoteConfigFetchResult(RoutingRemoteConfigDto config, String detail, String requestUrl,
                                          List attemptedUrls, Integer statusCode, int mask, DefaultConstructorMarker marker) {
        // No other mask bit changes anything, so detail and attemptedUrls must still be non-null
        // here or the main constructor's checks throw.
        this(config, detail, requestUrl, attemptedUrls, (mask & 0x10) != 0 ? null : statusCode);
    }
}
