package app.network2;

import app.player.youtube.e0_2;
import app.player.youtube.f0_2;
import app.player.youtube.g0_2;
import app.player.youtube.l0_2;
import app.player.youtube.q0_2;
import com.fenmevik.karaoke.data.routing.BaseUrlRouter;
import app.dispatch7.ModuleLambdaDispatcher;
import gv.b_2;
import hv.m;

/**
 * Rewrites outbound URLs via {@link BaseUrlRouter}.
 */
public final class RoutingInterceptor implements g0_2 {
    public final BaseUrlRouter routingResolver;
    public final b_2 logger;

    public RoutingInterceptor(BaseUrlRouter routingResolver, b_2 logger) {
        m.g(routingResolver, "routingResolver");
        m.g(logger, "logger");
        this.routingResolver = routingResolver;
        this.logger = logger;
    }

    /**
     * Bit 2 of i replaces logger with a new ModuleLambdaDispatcher(10). The passed logger is then
     * ignored.
     */
    public RoutingInterceptor(BaseUrlRouter routingResolver, b_2 logger, int i, hv.f_2 defaultConstructorMarker) {
        this(routingResolver, (i & 2) != 0 ? new ModuleLambdaDispatcher(10) : logger);
    }

    @Override
    public final q0_2 intercept(f0_2 chain) {
        // The chain must be an hz.f_2; any other implementation throws ClassCastException.
        hz.f_2 realChain = (hz.f_2) chain;
        l0_2 request = realChain.e;
        BaseUrlRouter resolver = this.routingResolver;
        e0_2 url = request.a;
        e0_2 rewrittenUrl;
        // Rewrite only when the rule-picked base URL differs from the currently active one.
        synchronized (resolver.lock) {
            String pickedBaseUrl = resolver.pickBaseUrlFor(url);
            rewrittenUrl = null;
            if (pickedBaseUrl != null) {
                String activeBaseUrl = resolver.buildCandidates(resolver.cachedConfig, resolver.activeBaseUrl).baseUrl;
                if (!pickedBaseUrl.equals(activeBaseUrl)) {
                    rewrittenUrl = BaseUrlRouter.UrlUtilsKt.resolveUrl(url, pickedBaseUrl, activeBaseUrl);
                }
            }
        }
        l0_2 outgoing = request;
        // With no pick, or a pick equal to the active base, the original request goes out
        // unchanged.
        if (rewrittenUrl != null) {
            this.logger.a("[Routing] request rewritten method=" + request.b + " from=" + request.a + " to=" + rewrittenUrl);
            l0_2.a_2 builder = new l0_2.a_2(request);
            builder.a = rewrittenUrl;
            outgoing = builder.b();
        }
        return realChain.b(outgoing);
    }
}
