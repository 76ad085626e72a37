package app.network2;

import android.content.Context;

import app.chat.Helpers;
import app.network.RequestHeaderFactory;
import app.support.CompatUtils;
import app.util2.AppUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.internal.LinkedTreeMap;
import com.fenmevik.karaoke.data.routing.RoutingRemoteConfigDto;
import com.fenmevik.karaoke.data.routing.RoutingRemoteConfigEnvelopeDto;

import core.FailureResult;
import core.Result;
import app.player.youtube.HttpClient;
import intrinsics.DefaultConstructorMarker;
import intrinsics.Intrinsics;
import reflect.TypeToken;
import strings.StringFormatter;
import text.StringUtilsKt;
import text.StringsKt;
import text.StringsReplaceKt;

/**
 * Holds the HTTP client, header factory and context that FetchRoutingConfig uses to request and
 * decode the routing config.
 */
public final class RoutingConfigDecoder implements BillingSource {
    public final Context context;
    public final Gson gson;
    public final HttpClient okHttpClient;
    public final RequestHeaderFactory requestHeadersFactory;

    /**
     * Result of decoding. config is null on every failure, and detail is a required diagnostic
     * string that ends up in the fetch result.
     */
    public static final class DecodedRoutingConfig {
        public final RoutingRemoteConfigDto config;
        public final String detail;

        public DecodedRoutingConfig(RoutingRemoteConfigDto routingRemoteConfigDto, String str) {
            Intrinsics.checkNotNullParameter(str, "detail");
            this.config = routingRemoteConfigDto;
            this.detail = str;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DecodedRoutingConfig)) {
                return false;
            }
            DecodedRoutingConfig decodedRoutingConfig = (DecodedRoutingConfig) obj;
            return Intrinsics.areEqual(this.config, decodedRoutingConfig.config) && Intrinsics.areEqual(this.detail, decodedRoutingConfig.detail);
        }

        @Override
        public final int hashCode() {
            RoutingRemoteConfigDto routingRemoteConfigDto = this.config;
            // A null config hashes as 0, consistent with equals, where two null configs compare
            // equal.
            return this.detail.hashCode() + ((routingRemoteConfigDto == null ? 0 : routingRemoteConfigDto.hashCode()) * 31);
        }

        @Override
        public final String toString() {
            return Helpers.appendStringChar(new StringBuilder("DecodedRoutingConfig(config=").append(this.config).append(", detail="), this.detail, ')');
        }
    }

    public RoutingConfigDecoder(Context context, Gson gson, HttpClient httpClient, RequestHeaderFactory requestHeaderFactory) {
        Intrinsics.checkNotNullParameter(gson, "gson");
        Intrinsics.checkNotNullParameter(httpClient, "okHttpClient");
        Intrinsics.checkNotNullParameter(requestHeaderFactory, "requestHeadersFactory");
        this.context = context;
        this.gson = gson;
        this.okHttpClient = httpClient;
        this.requestHeadersFactory = requestHeaderFactory;
    }

    public RoutingConfigDecoder(Context context, Gson gson, HttpClient httpClient, RequestHeaderFactory requestHeaderFactory, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Mask bit 4 replaces the given client with a new HttpClient, and bit 8 replaces the
        // header factory with a default one.
        this(context, gson, (i & 4) != 0 ? new HttpClient() : httpClient, (i & 8) != 0 ? new RequestHeaderFactory(null, null, 3, null) : requestHeaderFactory);
    }

    /**
     * Never throws for a bad body. Every failure returns a null config with a reason and a preview
     * of the body.
     */
    public static final DecodedRoutingConfig access$decodeConfig(RoutingConfigDecoder routingConfigDecoder, String str) {
        Gson gson = routingConfigDecoder.gson;
        // The preview collapses newlines to spaces so it stays on one line. Bodies over 1200
        // characters are cut and suffixed with "...".
        String truncate = StringsKt.trim(StringsReplaceKt.replace(str, '\n', ' ')).toString();
        if (truncate.length() > 1200) {
            truncate = StringUtilsKt.truncate(1200, truncate).concat("...");
        }
        Object parsed;
        try {
            int i = Result.marker;
            // Parsed only to inspect the top-level keys. A root that is an array or a primitive
            // makes getAsJsonObject throw, so it is reported as invalid_json.
            parsed = JsonParser.parseString(str).getAsJsonObject();
        } catch (Throwable th) {
            int i2 = Result.marker;
            parsed = CompatUtils.failureOf(th);
        }
        JsonObject jsonObject = (JsonObject) (parsed instanceof FailureResult ? null : parsed);
        if (jsonObject == null) {
            return new DecodedRoutingConfig(null, StringFormatter.format("decode_failed invalid_json body_preview=", truncate));
        }
        LinkedTreeMap members = jsonObject.members;
        // Error text used when the failure carries no message, or when no exception occurred at
        // all.
        String str2 = "unknown";
        // A bare config carries its fields at the top level; otherwise it is wrapped in an envelope.
        if (members.containsKey("version") || members.containsKey("default_base_url")) {
            Object decoded;
            try {
                gson.getClass();
                decoded = (RoutingRemoteConfigDto) gson.fromJson(str, new TypeToken<>(RoutingRemoteConfigDto.class));
            } catch (Throwable th2) {
                int i3 = Result.marker;
                decoded = CompatUtils.failureOf(th2);
            }
            RoutingRemoteConfigDto routingRemoteConfigDto = (RoutingRemoteConfigDto) (decoded instanceof FailureResult ? null : decoded);
            if (routingRemoteConfigDto != null) {
                return new DecodedRoutingConfig(routingRemoteConfigDto, "decode=direct");
            }
            Throwable exception = Result.exceptionOrNull(decoded);
            if (exception != null) {
                String message = exception.getMessage();
                if (message != null) {
                    str2 = message;
                }
            }
            return new DecodedRoutingConfig(null, AppUtils.concatStrings4("decode_failed direct_error=", str2, " body_preview=", truncate));
        }
        Object decodedEnvelope;
        try {
            gson.getClass();
            // Envelope decode. If it succeeds but data is absent, there is no exception, so the
            // error is reported as wrapped_error=unknown.
            decodedEnvelope = (RoutingRemoteConfigEnvelopeDto) gson.fromJson(str, new TypeToken<>(RoutingRemoteConfigEnvelopeDto.class));
        } catch (Throwable th3) {
            int i4 = Result.marker;
            decodedEnvelope = CompatUtils.failureOf(th3);
        }
        RoutingRemoteConfigEnvelopeDto routingRemoteConfigEnvelopeDto = (RoutingRemoteConfigEnvelopeDto) (decodedEnvelope instanceof FailureResult ? null : decodedEnvelope);
        if (routingRemoteConfigEnvelopeDto != null) {
            RoutingRemoteConfigDto data = routingRemoteConfigEnvelopeDto.getData();
            if (data != null) {
                StringBuilder append = new StringBuilder("decode=wrapped success=");
                Boolean success = routingRemoteConfigEnvelopeDto.getSuccess();
                String successText;
                // A null success or message renders as "nil", giving for example "decode=wrapped
                // success=nil message=nil".
                if (success == null || (successText = String.valueOf(success.booleanValue())) == null) {
                    successText = "nil";
                }
                String message = routingRemoteConfigEnvelopeDto.getMessage();
                return new DecodedRoutingConfig(data, append.append(successText).append(" message=").append(message != null ? message : "nil").toString());
            }
        }
        Throwable exception2 = Result.exceptionOrNull(decodedEnvelope);
        if (exception2 != null) {
            String message = exception2.getMessage();
            if (message != null) {
                str2 = message;
            }
        }
        return new DecodedRoutingConfig(null, AppUtils.concatStrings4("decode_failed wrapped_error=", str2, " body_preview=", truncate));
    }
}
