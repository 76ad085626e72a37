/*
 * OkHttp interceptor that, for requests the router maps to a base URL, records success or failure
 * against the current active base URL and moves the router to an alternative on HTTP 502, 503 or
 * 504 or on connection-level IOExceptions. GET requests are re-sent in a loop, at most one fewer
 * time than there are candidates, with connect and read timeouts taken from the router's health
 * config on each attempt. Other methods are sent once; after a failure they only switch the active
 * URL, so later requests use it. The active URL and cached config live in the router and are read
 * under its lock.
 */
package app.network2;

import app.dispatch7.ModuleLambdaDispatcher;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import com.fenmevik.karaoke.data.routing.BaseUrlRouter;
import com.fenmevik.karaoke.data.routing.RoutingHealthConfig;

import kotlin.collections.ArraysKt;
import kotlin.text.StringsKt;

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
 * Failure is recorded before an alternative is picked, both here and in failover.
 */
public final class RoutingFailoverInterceptor implements Interceptor {
    public static final Companion Companion = new Companion(null);
    /**
     * Only these codes trigger failover. A 500 or any other 5xx not in this set is returned
     * without recording either success or failure.
     */
    public static final Set retryableStatusCodes = ArraysKt.toSet(new Integer[]{502, 503, 504});
    public final BaseUrlRouter routingResolver;
    public final Function1 logger;

    public RoutingFailoverInterceptor(BaseUrlRouter routingResolver, Function1 logger) {
        Intrinsics.checkNotNullParameter(routingResolver, "routingResolver");
        Intrinsics.checkNotNullParameter(logger, "logger");
        this.routingResolver = routingResolver;
        this.logger = logger;
    }

    /**
     * Mask bit 2 replaces the logger with a default.
     */
    public RoutingFailoverInterceptor(BaseUrlRouter routingResolver, Function1 logger, int mask, DefaultConstructorMarker marker) {
        this(routingResolver, (mask & 2) != 0 ? new ModuleLambdaDispatcher(7) : logger);
    }

    /**
     * Always records a failure for baseUrl. The active URL changes only when the alternative is
     * non-null, is not blank and differs from baseUrl. This method never resends the
     * request.
     */
    public final void failover(String baseUrl, String reason, Request request) {
        this.routingResolver.recordFailure(baseUrl);
        String alternativeBaseUrl = this.routingResolver.pickAlternativeBaseUrl(baseUrl);
        if (alternativeBaseUrl != null && !StringsKt.isBlank(alternativeBaseUrl) && !alternativeBaseUrl.equals(baseUrl)) {
            this.logger.invoke("[Routing] automatic failover method=" + request.method() + " from=" + baseUrl + " to=" + alternativeBaseUrl + "" + " reason=" + reason);
            this.routingResolver.setActiveBaseUrl(alternativeBaseUrl);
        }
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Interceptor.Chain realChain = chain;
        Request request = realChain.request();
        // Requests the router does not map pass through with the chain's own timeouts and are
        // never recorded.
        if (this.routingResolver.pickBaseUrlFor(request.url()) == null) {
            return realChain.proceed(request);
        }
        String method = request.method();
        if (method.equalsIgnoreCase("GET")) {
            List candidateBaseUrls;
            synchronized (this.routingResolver.lock) {
                // The candidate list is taken once, under the router lock, before the loop. max is
                // size minus 1 with a floor of 0, so three candidates allow two retries (three
                // attempts), and zero or one candidate allows none.
                candidateBaseUrls = this.routingResolver.buildCandidates(this.routingResolver.cachedConfig, this.routingResolver.activeBaseUrl).candidateBaseUrls;
            }
            int max = Math.max(0, candidateBaseUrls.size() - 1);
            int i = 0;
            while (true) {
                String baseUrl;
                synchronized (this.routingResolver.lock) {
                    // Re-read on every attempt because the previous iteration, or another thread,
                    // may have switched the active URL.
                    baseUrl = this.routingResolver.activeBaseUrl;
                }
                RoutingHealthConfig routingHealthConfig = this.routingResolver.getHealthConfig();
                int connectTimeoutMs = routingHealthConfig.getConnectTimeoutMs();
                TimeUnit unit = TimeUnit.MILLISECONDS;
                // Timeouts come from the current health config on each attempt and apply only to
                // this attempt's chain.
                Interceptor.Chain connectTimeoutChain = realChain.withConnectTimeout(connectTimeoutMs, unit);
                int readTimeoutMs = routingHealthConfig.getReadTimeoutMs();
                Interceptor.Chain timedChain = connectTimeoutChain.withReadTimeout(readTimeoutMs, unit);
                try {
                    Response response = timedChain.proceed(request);
                    int code = response.code();
                    // Any status below 500, including 4xx, counts as a success for the base URL.
                    if (code < 500) {
                        this.routingResolver.recordSuccess(baseUrl);
                    } else if (retryableStatusCodes.contains(code) && i < max) {
                        this.routingResolver.recordFailure(baseUrl);
                        String alternativeBaseUrl = this.routingResolver.pickAlternativeBaseUrl(baseUrl);
                        if (alternativeBaseUrl != null && !StringsKt.isBlank(alternativeBaseUrl) && !alternativeBaseUrl.equals(baseUrl)) {
                            int retry = i + 1;
                            this.logger.invoke("[Routing] automatic failover method=" + request.method() + " from=" + baseUrl + " to=" + alternativeBaseUrl + " retry=" + retry + " reason=http_" + response.code());
                            // The discarded response is closed before the retry to release its
                            // connection.
                            response.close();
                            this.routingResolver.setActiveBaseUrl(alternativeBaseUrl);
                            i = retry;
                            continue;
                        }
                    }
                    // Reached for below-500 codes, unlisted 5xx codes, the final attempt, or a
                    // retryable code with no usable alternative, in which case the failure was
                    // already recorded.
                    return response;
                } catch (IOException e) {
                    // Non-retryable IOExceptions propagate without any failure being recorded.
                    if (!Companion.isRetryable(e)) {
                        throw e;
                    }
                    Companion.describeException(e);
                    this.routingResolver.recordFailure(baseUrl);
                    String alternativeBaseUrl = this.routingResolver.pickAlternativeBaseUrl(baseUrl);
                    // The failure is recorded before this check, so even the last, rethrown
                    // exception counts against the base URL.
                    if (i >= max || alternativeBaseUrl == null || StringsKt.isBlank(alternativeBaseUrl) || alternativeBaseUrl.equals(baseUrl)) {
                        throw e;
                    }
                    i++;
                    this.logger.invoke("[Routing] automatic failover method=" + request.method() + " from=" + baseUrl + " to=" + alternativeBaseUrl + " retry=" + i + " reason=" + Companion.describeException(e));
                    this.routingResolver.setActiveBaseUrl(alternativeBaseUrl);
                }
            }
        }
        // Non-GET path: a single attempt with the chain's own timeouts, since re-sending such a
        // request could repeat its effect.
        String baseUrl;
        synchronized (this.routingResolver.lock) {
            baseUrl = this.routingResolver.activeBaseUrl;
        }
        try {
            Response response = realChain.proceed(request);
            if (response.code() >= 500) {
                if (retryableStatusCodes.contains(response.code())) {
                    // The caller still receives this error response; only later requests go to the
                    // new URL.
                    failover(baseUrl, "http_" + response.code(), request);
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
            if (alternativeBaseUrl == null || StringsKt.isBlank(alternativeBaseUrl) || alternativeBaseUrl.equals(baseUrl)) {
                throw e;
            }
            StringBuilder sb = new StringBuilder();
            sb.append("[Routing] automatic failover method=");
            sb.append(request.method());
            sb.append(" from=");
            sb.append(baseUrl);
            sb.append(" to=");
            sb.append(alternativeBaseUrl);
            sb.append(" reason=");
            sb.append(reason);
            this.logger.invoke(sb.toString());
            this.routingResolver.setActiveBaseUrl(alternativeBaseUrl);
            // The exception is rethrown even after the switch, so this call fails and only later
            // requests use the new active URL.
            throw e;
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * ConnectException and NoRouteToHostException are subclasses of SocketException, so the
         * SocketException check already covers them. Other IOExceptions, such as protocol errors,
         * are not retried.
         */
        public static boolean isRetryable(IOException exception) {
            return (exception instanceof SocketTimeoutException) || (exception instanceof UnknownHostException) || (exception instanceof ConnectException) || (exception instanceof NoRouteToHostException) || (exception instanceof SocketException) || (exception instanceof SSLException);
        }

        /**
         * The simple class name serves as the log reason. It falls back to "IOException" when
         * the name is blank.
         */
        public static String describeException(IOException exception) {
            String simpleName = exception.getClass().getSimpleName();
            if (StringsKt.isBlank(simpleName)) {
                simpleName = "IOException";
            }
            return simpleName;
        }
    }
}
