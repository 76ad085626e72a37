/*
 * Rewrites each outgoing OkHttp request whose rule-picked base URL differs from the router's
 * active base URL, then passes the request on down the chain. While holding the router's lock, the
 * picked base and the active base are read together, so both come from the same router state.
 * Logging and the request rebuild happen only after the lock is released.
 */
package app.network2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import com.fenmevik.karaoke.data.routing.BaseUrlRouter;
import app.dispatch7.ModuleLambdaDispatcher;
import kotlin.jvm.internal.Intrinsics;

/**
 * Rewrites outbound URLs via {@link BaseUrlRouter}.
 */
public final class RoutingInterceptor implements Interceptor {
    public final BaseUrlRouter routingResolver;
    public final Function1 logger;

    public RoutingInterceptor(BaseUrlRouter routingResolver, Function1 logger) {
        Intrinsics.checkNotNullParameter(routingResolver, "routingResolver");
        Intrinsics.checkNotNullParameter(logger, "logger");
        this.routingResolver = routingResolver;
        this.logger = logger;
    }

    /**
     * Kotlin default-argument constructor: when bit 2 of the mask is set, the passed logger is
     * ignored and a new ModuleLambdaDispatcher(10) is used instead.
     */
    public RoutingInterceptor(BaseUrlRouter routingResolver, Function1 logger, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(routingResolver, (i & 2) != 0 ? new ModuleLambdaDispatcher(10) : logger);
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Interceptor.Chain realChain = chain;
        Request request = realChain.request();
        BaseUrlRouter resolver = this.routingResolver;
        HttpUrl url = request.url();
        HttpUrl rewrittenUrl;
        // Rewrite only when the rule-picked base URL differs from the currently active one.
        synchronized (resolver.lock) {
            // A null pick means no rule applies, so rewrittenUrl stays null and the request goes
            // out unchanged.
            String pickedBaseUrl = resolver.pickBaseUrlFor(url);
            rewrittenUrl = null;
            if (pickedBaseUrl != null) {
                // The active base comes from the candidates built from the router's cached config
                // and stored active URL, not from the field alone.
                String activeBaseUrl = resolver.buildCandidates(resolver.cachedConfig, resolver.activeBaseUrl).activeBaseUrl;
                if (!pickedBaseUrl.equals(activeBaseUrl)) {
                    // Both the picked and the active base are handed to rebaseUrl together with
                    // the original URL.
                    rewrittenUrl = BaseUrlRouter.UrlUtilsKt.rebaseUrl(url, pickedBaseUrl, activeBaseUrl);
                }
            }
        }
        Request outgoing = request;
        // A null here covers all cases where no rewrite was chosen. Only rewritten requests are
        // logged.
        if (rewrittenUrl != null) {
            this.logger.invoke("[Routing] request rewritten method=" + request.method() + " from=" + request.url() + " to=" + rewrittenUrl);
            outgoing = request.newBuilder().url(rewrittenUrl).build();
        }
        // proceed runs after the synchronized block, so the router lock is not held during the
        // network call.
        return realChain.proceed(outgoing);
    }
}
