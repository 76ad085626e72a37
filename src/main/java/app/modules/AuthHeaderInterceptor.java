/*
 * Rewrites every outgoing OkHttp request. It reads the caller's X-Request-Id and bearer token, and
 * falls back to the injected token supplier when no usable token is present. It then asks the
 * header factory for a header map and sends a copy of the request with those headers set.
 */
package app.modules;

import android.content.Context;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function0;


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
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Interceptor.Chain realChain = chain;
        Request original = realChain.request();
        Request.Builder builder = original.newBuilder();

        String requestId = original.header("X-Request-Id");
        String authorization = original.header("Authorization");

        // An empty bearer value falls back to the token source
        String token;
        if (authorization != null) {
            // removePrefix strips only an exact leading "Bearer ". For example, "Bearer  abc "
            // trims to "abc", "Bearer " alone trims to empty, and "Basic xyz" passes through
            // unchanged as the token.
            token = StringsKt.trim((CharSequence) StringsKt.removePrefix(authorization, "Bearer ")).toString();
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
            token = (String) tokenSource.invoke();
        }

        // requestId is null when the request has no X-Request-Id header, and token is null if the
        // supplier returns null; both reach the factory as they are.
        Map<String, String> headers = headerSource.buildHeaders(context, requestId, token);

        for (Map.Entry<String, String> entry : headers.entrySet()) {
            // header() replaces any existing value under the same name, so factory headers
            // override the request's own headers instead of being added beside them.
            builder.header(entry.getKey(), entry.getValue());
        }

        builder.method(original.method(), original.body());

        // OkHttp requests are immutable, so the original stays untouched; proceed sends the
        // rebuilt copy down the chain and returns its response.
        return realChain.proceed(builder.build());
    }
}
