package app.network2;

import com.google.android.gms.internal.cast.h0_2;
import com.fenmevik.karaoke.data.routing.RoutingRemoteConfigDto;

import hv.m;
import app.util2.AppUtils;

import java.util.List;

/**
 * Result of fetching the remote config. config, requestUrl and statusCode may be null. detail and
 * attemptedUrls are passed to m.g.
 */
public final class RoutingRemoteConfigFetchResult {
    public final RoutingRemoteConfigDto config;
    public final String detail;
    public final String requestUrl;
    public final List<String> attemptedUrls;
    public final Integer statusCode;

    public RoutingRemoteConfigFetchResult(RoutingRemoteConfigDto config, String detail, String requestUrl,
                                          List<String> attemptedUrls, Integer statusCode) {
        m.g(detail, "detail");
        m.g(attemptedUrls, "attemptedUrls");
        this.config = config;
        this.detail = detail;
        this.requestUrl = requestUrl;
        this.attemptedUrls = attemptedUrls;
        this.statusCode = statusCode;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RoutingRemoteConfigFetchResult)) return false;
        RoutingRemoteConfigFetchResult that = (RoutingRemoteConfigFetchResult)other;
        if (!m.b(this.config, that.config)) return false;
        if (!m.b(this.detail, that.detail)) return false;
        if (!m.b(this.requestUrl, that.requestUrl)) return false;
        if (!m.b(this.attemptedUrls, that.attemptedUrls)) return false;
        return m.b(this.statusCode, that.statusCode);
    }

    @Override
    public final int hashCode() {
        RoutingRemoteConfigDto routingRemoteConfigDto = this.config;
        // A null config or requestUrl hashes as 0. Field order matches equals.
        int hashCode =
                AppUtils.hashString((routingRemoteConfigDto == null ? 0 : routingRemoteConfigDto.hashCode()) * 31, 31, this.detail);
        String requestUrl = this.requestUrl;
        int hashCode2 = h0_2.d((hashCode + (requestUrl == null ? 0 : requestUrl.hashCode())) * 31, 31, this.attemptedUrls);
        Integer statusCode = this.statusCode;
        // A null statusCode contributes 0.
        return hashCode2 + (statusCode != null ? statusCode.hashCode() : 0);
    }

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
                                          List attemptedUrls, Integer statusCode, int mask, hv.f_2 marker) {
        // Only bit 0x10 changes anything. Other mask bits and marker are ignored, so detail and
        // attemptedUrls must still be supplied.
        this(config, detail, requestUrl, attemptedUrls, (mask & 0x10) != 0 ? null : statusCode);
    }
}
