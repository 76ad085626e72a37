/*
 * Fetches the routing config as a coroutine body. Each endpoint URL is tried in list order with a
 * GET, through a copy of the decoder's OkHttpClient whose connect, call and write timeouts are all
 * set to timeoutMillis. The first response that is successful and decodes to a config ends the
 * loop and is returned with its detail, URL, status and the URLs tried so far. A failure only
 * updates the reason, last URL and last status, and the loop goes on; when it runs out, those are
 * returned without a config. An empty list returns at once with reason=no_endpoint.
 */
package app.network2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import kotlinx.coroutines.CoroutineScope;

import com.fenmevik.karaoke.data.routing.RoutingRemoteConfigDto;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Arity 2 matches invoke(scope, continuation); create copies the captured endpoints, decoder and
 * timeout into each new instance.
 */
public final class FetchRoutingConfig extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List endpoints;
    public final RoutingConfigDecoder decoder;
    public Object scope;
    /**
     * Set as the connect, call and write timeouts of the per-fetch client; the read timeout stays
     * as the base client has it.
     */
    public final int timeoutMillis;

    public FetchRoutingConfig(List list, RoutingConfigDecoder routingConfigDecoder, int i, Continuation continuation) {
        super(2, continuation);
        this.endpoints = list;
        this.decoder = routingConfigDecoder;
        this.timeoutMillis = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call runs a fresh instance from create, not this one.
        return ((FetchRoutingConfig) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        List list = this.endpoints;
        RoutingConfigDecoder routingConfigDecoder = this.decoder;
        FetchRoutingConfig fetchRoutingConfig = new FetchRoutingConfig(list, routingConfigDecoder, this.timeoutMillis, continuation);
        fetchRoutingConfig.scope = obj;
        return fetchRoutingConfig;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineScope coroutineScope = (CoroutineScope) this.scope;
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(obj);
            List list = this.endpoints;
            if (list.isEmpty()) {
                // Nothing is requested: URL and status stay null and the tried list is empty.
                return new RoutingRemoteConfigFetchResult(null, "reason=no_endpoint", null, CollectionsKt.emptyList(), null, 16, null);
            }
            ArrayList requestedEndpoints = new ArrayList<>();
            RoutingConfigDecoder routingConfigDecoder = this.decoder;
            OkHttpClient okHttpClient = routingConfigDecoder.okHttpClient;
            // The derived client keeps the base client's other settings; only these timeouts
            // change, and only for this fetch.
            OkHttpClient.Builder newBuilder = okHttpClient.newBuilder();
            long j = this.timeoutMillis;
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            newBuilder.connectTimeout(j, timeUnit);
            newBuilder.callTimeout(j, timeUnit);
            newBuilder.writeTimeout(j, timeUnit);
            OkHttpClient httpClient = newBuilder.build();
            // Every iteration that does not return overwrites the reason, so after the loop it
            // describes the last endpoint.
            String str = "reason=unknown";
            String str2 = null;
            Integer num = null;
            for (HttpUrl httpUrl : (List<HttpUrl>) list) {
                str2 = httpUrl.toString();
                requestedEndpoints.add(str2);
                Request.Builder builder = new Request.Builder();
                builder.url(httpUrl);
                builder.method("GET", null);
                // Headers are rebuilt for each endpoint from the factory, with the context and two
                // null arguments.
                for (Map.Entry entry : (Set<Map.Entry>) routingConfigDecoder.requestHeadersFactory.buildHeaders(routingConfigDecoder.context, null, null).entrySet()) {
                    builder.addHeader((String) entry.getKey(), (String) entry.getValue());
                }
                Response response;
                Throwable exception = null;
                // A call failure is kept in exception so the loop records it and tries the next
                // endpoint.
                try {
                    Request build = builder.build();
                    response = httpClient.newCall(build).execute();
                } catch (Throwable th) {
                    response = null;
                    exception = th;
                }
                // Fallback for Content-Type and, when no response came, for the error text.
                String str3 = "unknown";
                if (response != null) {
                    RoutingRemoteConfigFetchResult fetchResult;
                    // break decoded carries a result out to be closed and returned; falling out of
                    // the try closes the response and goes on to the next endpoint.
                    decoded: {
                        try {
                            int i4 = response.code();
                            num = new Integer(i4);
                            ResponseBody body = response.body();
                            String string;
                            if (body != null) {
                                string = body.string();
                            } else {
                                string = null;
                            }
                            if (string == null) {
                                string = "";
                            }
                            String value = response.header("Content-Type");
                            if (value != null) {
                                str3 = value;
                            }
                            // The byte count is taken from the UTF-8 encoding, so a body 'é'
                            // reports bytes=2.
                            byte[] bytes = string.getBytes(Charsets.UTF_8);
                            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                            int length = bytes.length;
                            // Only 2xx statuses are decoded; others record error=http_<code>, e.g.
                            // error=http_503.
                            if (response.isSuccessful()) {
                                RoutingConfigDecoder.DecodedRoutingConfig decodedConfig = RoutingConfigDecoder.access$decodeConfig(routingConfigDecoder, string);
                                RoutingRemoteConfigDto routingRemoteConfigDto = decodedConfig.config;
                                if (routingRemoteConfigDto != null) {
                                    String str5 = "url=" + str2 + " status=" + response.code() + " content_type=" + str3 + " bytes=" + length + " " + decodedConfig.detail;
                                    List list2 = CollectionsKt.toList(requestedEndpoints);
                                    int i5 = response.code();
                                    Integer num2 = new Integer(i5);
                                    fetchResult = new RoutingRemoteConfigFetchResult(routingRemoteConfigDto, str5, str2, list2, num2);
                                    break decoded;
                                }
                                // A 2xx body that fails to decode records the decoder's failure
                                // detail and the loop moves on.
                                str = "url=" + str2 + " status=" + response.code() + " content_type=" + str3 + " bytes=" + length + " " + decodedConfig.detail;
                            } else {
                                str = "url=" + str2 + " status=" + response.code() + " content_type=" + str3 + " bytes=" + length + " error=http_" + response.code();
                            }
                        } catch (Throwable th2) {
                            // An error while reading or decoding closes the response and is
                            // rethrown, ending the whole fetch instead of trying the next
                            // endpoint.
                            try {
                                throw th2;
                            } finally {
                                CloseableKt.closeFinally(response, th2);
                            }
                        }
                        response.close();
                        continue;
                    }
                    response.close();
                    return fetchResult;
                }
                // No response: the reason is 'error=' plus the exception message, or error=unknown
                // when it has none.
                StringBuilder sb = new StringBuilder("error=");
                if (exception != null) {
                    String message = exception.getMessage();
                    if (message != null) {
                        str3 = message;
                    }
                }
                str = sb.append(str3).toString();
            }
            // All endpoints failed: the last reason, URL and status come back with every URL tried
            // and a null config.
            return new RoutingRemoteConfigFetchResult(null, str, str2, CollectionsKt.toList(requestedEndpoints), num);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the throwable is thrown unchanged; the return type only lets
        // callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
