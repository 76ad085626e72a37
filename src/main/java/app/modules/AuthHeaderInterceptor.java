package app.modules;

import android.content.Context;

import app.player.youtube.Chain;
import app.player.youtube.Interceptor;
import app.player.youtube.Request;
import app.player.youtube.Response;

import cy.StringsKt;

import gv.Function0;

import hz.RealInterceptorChain;

import java.util.Map;

import app.network.RequestHeaderFactory;

/**
 * OkHttp interceptor that adds the headers built by the RequestHeaderFactory.
 */
public final class AuthHeaderInterceptor implements Interceptor {

    public final RequestHeaderFactory headerSource;
    public final Context context;
    public final Function0 tokenSource;

    public AuthHeaderInterceptor(RequestHeaderFactory headerSource,
                                  Context context,
                                  Function0 tokenSource) {
        this.headerSource = headerSource;
        this.context = context;
        this.tokenSource = tokenSource;
    }

    @Override
    public final Response intercept(Chain chain) {
        // The cast assumes the chain is a RealInterceptorChain; any other Chain implementation
        // fails with ClassCastException.
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Request original = realChain.request;
        Request.Builder builder = new Request.Builder(original);

        // Either header may be absent, so requestId and authorization can be null here.
        String requestId = original.a("X-Request-Id");
        String authorization = original.a("Authorization");

        // An empty bearer value falls back to the token source
        String token;
        if (authorization != null) {
            token = StringsKt.W(StringsKt.I(authorization, "Bearer ")).toString();
            if (token != null) {
                if (token.length() <= 0) {
                    token = null;
                }
                if (token == null) {
                    token = (String) tokenSource.invoke();
                }
            } else {
                token = (String) tokenSource.invoke();
            }
        } else {
            // With no Authorization header at all, the token also comes from tokenSource.
            token = (String) tokenSource.invoke();
        }

        // Headers are built from the factory even when requestId or the token is null.
        Map<String, String> headers = headerSource.buildHeaders(context, requestId, token);

        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.c(entry.getKey(), entry.getValue());
        }

        // Carries over the original method and body so that only the headers change.
        builder.method(original.method, original.body);

        return realChain.proceed(builder.b());
    }
}
