package app.network2;

import app.dispatch7.ModuleLambdaDispatcher;

import app.player.youtube.f0_2;
import app.player.youtube.g0_2;
import app.player.youtube.l0_2;
import app.player.youtube.q0_2;

import com.fenmevik.karaoke.data.routing.BaseUrlRouter;
import com.fenmevik.karaoke.data.routing.RoutingHealthConfig;

import cy.b0_2;

import hz.f_2;

import su.s_2;

import java.io.IOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLException;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Switches the router's active base URL to an alternative after transport IOExceptions or
 * 502/503/504 responses. GET requests are sent again after a switch. Other methods are sent once:
 * the switch only affects later calls, and the original response or exception is still returned.
 */
public final class RoutingFailoverInterceptor implements g0_2 {
    public static final Companion Companion = new Companion(null);
    /**
     * Only these codes lead to a failover. Any other status of 500 or above is returned without
     * recording either success or failure.
     */
    public static final Set retryableStatusCodes = s_2.H(new Integer[]{502, 503, 504});
    public final BaseUrlRouter routingResolver;
    public final Function1 logger;

    public RoutingFailoverInterceptor(BaseUrlRouter routingResolver, Function1 logger) {
        Intrinsics.checkNotNullParameter(routingResolver, "routingResolver");
        Intrinsics.checkNotNullParameter(logger, "logger");
        this.routingResolver = routingResolver;
        this.logger = logger;
    }

    /**
     * Default-argument constructor: when bit 2 of mask is set, logger is replaced with
     * ModuleLambdaDispatcher(7).
     */
    public RoutingFailoverInterceptor(BaseUrlRouter routingResolver, Function1 logger, int mask, DefaultConstructorMarker marker) {
        this(routingResolver, (mask & 2) != 0 ? new ModuleLambdaDispatcher(7) : logger);
    }

    /**
     * Always records a failure for baseUrl. The active URL changes only when the alternative is
     * non-null, fails the b0_2.D check and differs from baseUrl. This method never resends the
     * request.
     */
    public final void failover(String baseUrl, String reason, l0_2 request) {
        this.routingResolver.recordFailure(baseUrl);
        String alternativeBaseUrl = this.routingResolver.pickAlternativeBaseUrl(baseUrl);
        if (alternativeBaseUrl != null && !b0_2.D(alternativeBaseUrl) && !alternativeBaseUrl.equals(baseUrl)) {
            this.logger.invoke("[Routing] automatic failover method=" + request.b + " from=" + baseUrl + " to=" + alternativeBaseUrl + "" + " reason=" + reason);
            this.routingResolver.setActiveBaseUrl(alternativeBaseUrl);
        }
    }

    @Override
    public final q0_2 intercept(f0_2 chain) throws IOException {
        f_2 realChain = (f_2) chain;
        l0_2 request = realChain.e;
        // If the router gives no base URL for the request, it passes through with nothing
        // recorded.
        if (this.routingResolver.pickBaseUrlFor(request.a) == null) {
            return realChain.b(request);
        }
        String method = request.b;
        if (method.equalsIgnoreCase("GET")) {
            List candidateBaseUrls;
            // The candidate list is read once, under the router lock. Its size caps the retries
            // for this call.
            synchronized (this.routingResolver.lock) {
                candidateBaseUrls = this.routingResolver.resolveDecision(this.routingResolver.cachedConfig, this.routingResolver.activeBaseUrl).candidateBaseUrls;
            }
            // The retry cap is one less than the number of candidates, and never below 0. With 3
            // candidates there are 2 retries (3 attempts). With 0 or 1 candidate there are none.
            int max = Math.max(0, candidateBaseUrls.size() - 1);
            int i = 0;
            while (true) {
                String baseUrl;
                // Read again on every attempt, because the previous attempt may have switched the
                // active URL.
                synchronized (this.routingResolver.lock) {
                    baseUrl = this.routingResolver.activeBaseUrl;
                }
                // The health config is read on every attempt, so changed timeouts apply from the
                // next attempt on.
                RoutingHealthConfig routingHealthConfig = this.routingResolver.getHealthConfig();
                int connectTimeoutMs = routingHealthConfig.getConnectTimeoutMs();
                TimeUnit unit = TimeUnit.MILLISECONDS;
                if (realChain.d != null) {
                    throw new IllegalStateException("Timeouts can't be adjusted in a network interceptor");
                }
                f_2 connectTimeoutChain = f_2.a(realChain, 0, null, null, cz.b_2.b("connectTimeout", connectTimeoutMs, unit), 0, 55);
                int readTimeoutMs = routingHealthConfig.getReadTimeoutMs();
                if (connectTimeoutChain.d != null) {
                    throw new IllegalStateException("Timeouts can't be adjusted in a network interceptor");
                }
                f_2 timedChain = f_2.a(connectTimeoutChain, 0, null, null, 0, cz.b_2.b("readTimeout", readTimeoutMs, unit), 47);
                try {
                    q0_2 response = timedChain.b(request);
                    int code = response.d;
                    // Any status below 500, including 4xx, counts as a success for this base URL.
                    if (code < 500) {
                        this.routingResolver.recordSuccess(baseUrl);
                    } else if (retryableStatusCodes.contains(code) && i < max) {
                        this.routingResolver.recordFailure(baseUrl);
                        String alternativeBaseUrl = this.routingResolver.pickAlternativeBaseUrl(baseUrl);
                        if (alternativeBaseUrl != null && !b0_2.D(alternativeBaseUrl) && !alternativeBaseUrl.equals(baseUrl)) {
                            int retry = i + 1;
                            this.logger.invoke("[Routing] automatic failover method=" + request.b + " from=" + baseUrl + " to=" + alternativeBaseUrl + " retry=" + retry + " reason=http_" + response.d);
                            // The abandoned response is closed before the next attempt. Only the
                            // response that is finally returned stays open.
                            response.close();
                            this.routingResolver.setActiveBaseUrl(alternativeBaseUrl);
                            i = retry;
                            continue;
                        }
                    }
                    // Reached on success, on a non-retryable 5xx, when the retry cap is hit, or
                    // when no usable alternative exists. In those cases the last 5xx is returned
                    // unchanged.
                    return response;
                } catch (IOException e) {
                    // Any other IOException propagates at once, without marking the URL as failed.
                    if (!Companion.isRetryable(e)) {
                        throw e;
                    }
                    Companion.describeException(e);
                    this.routingResolver.recordFailure(baseUrl);
                    String alternativeBaseUrl = this.routingResolver.pickAlternativeBaseUrl(baseUrl);
                    // The failure is recorded before the cap check, so the last failed attempt
                    // still counts against the URL.
                    if (i >= max || alternativeBaseUrl == null || b0_2.D(alternativeBaseUrl) || alternativeBaseUrl.equals(baseUrl)) {
                        throw e;
                    }
                    i++;
                    this.logger.invoke("[Routing] automatic failover method=" + request.b + " from=" + baseUrl + " to=" + alternativeBaseUrl + " retry=" + i + " reason=" + Companion.describeException(e));
                    this.routingResolver.setActiveBaseUrl(alternativeBaseUrl);
                }
            }
        }
        // Non-GET path: the request is sent exactly once, with the default timeouts of the chain.
        String baseUrl;
        synchronized (this.routingResolver.lock) {
            baseUrl = this.routingResolver.activeBaseUrl;
        }
        try {
            q0_2 response = realChain.b(request);
            if (response.d >= 500) {
                if (retryableStatusCodes.contains(response.d)) {
                    // A retryable 5xx switches the URL for later requests, but this response is
                    // still returned to the caller.
                    failover(baseUrl, "http_" + response.d, request);
                }
            } else {
                this.routingResolver.recordSuccess(baseUrl);
            }
            return response;
        } catch (IOException e) {
            if (!Companion.isRetryable(e)) {
                throw e;
            }
            String reason = Companion.describeException(e);
            this.routingResolver.recordFailure(baseUrl);
            String alternativeBaseUrl = this.routingResolver.pickAlternativeBaseUrl(baseUrl);
            if (alternativeBaseUrl == null || b0_2.D(alternativeBaseUrl) || alternativeBaseUrl.equals(baseUrl)) {
                throw e;
            }
            StringBuilder sb = new StringBuilder();
            sb.append("[Routing] automatic failover method=");
            sb.append(request.b);
            sb.append(" from=");
            sb.append(baseUrl);
            sb.append(" to=");
            sb.append(alternativeBaseUrl);
            sb.append(" reason=");
            sb.append(reason);
            this.logger.invoke(sb.toString());
            this.routingResolver.setActiveBaseUrl(alternativeBaseUrl);
            // The original exception is rethrown even after the switch. The request is not
            // repeated.
            throw e;
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Only these transport-level types allow a failover. Every other IOException subtype is
         * rethrown by the caller.
         */
        public static boolean isRetryable(IOException exception) {
            return (exception instanceof SocketTimeoutException) || (exception instanceof UnknownHostException) || (exception instanceof ConnectException) || (exception instanceof NoRouteToHostException) || (exception instanceof SocketException) || (exception instanceof SSLException);
        }

        /**
         * The simple class name serves as the log reason. It falls back to "IOException" when
         * b0_2.D holds for that name.
         */
        public static String describeException(IOException exception) {
            String simpleName = exception.getClass().getSimpleName();
            if (b0_2.D(simpleName)) {
                simpleName = "IOException";
            }
            return simpleName;
        }
    }
}
