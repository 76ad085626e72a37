/*
 * Holds the Android context, Gson instance, base OkHttpClient and header factory that
 * FetchRoutingConfig reads, and decodes a response body into a DecodedRoutingConfig. Decoding
 * parses the body as a JSON object and reads it either as a bare config or as an envelope whose
 * data field holds the config. It always yields a detail string saying which path was taken or why
 * it failed, with a preview of the body on failure.
 */
package app.network2;

import android.content.Context;

import app.network.RequestHeaderFactory;
import app.util2.AppUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.fenmevik.karaoke.data.routing.RoutingRemoteConfigDto;
import com.fenmevik.karaoke.data.routing.RoutingRemoteConfigEnvelopeDto;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.OkHttpClient;

public final class RoutingConfigDecoder implements BillingSource {
    public final Context context;
    public final Gson gson;
    public final OkHttpClient okHttpClient;
    public final RequestHeaderFactory requestHeadersFactory;

    /**
     * Result pair: config is null whenever decoding failed, and detail is never null, as the
     * constructor checks.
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
            // A null config counts as 0, so only the detail hash remains; otherwise the config
            // hash is multiplied by 31 and added.
            return this.detail.hashCode() + ((routingRemoteConfigDto == null ? 0 : routingRemoteConfigDto.hashCode()) * 31);
        }

        @Override
        public final String toString() {
            return new StringBuilder("DecodedRoutingConfig(config=").append(this.config).append(", detail=").append(this.detail).append(')').toString();
        }
    }

    /**
     * Gson, client and header factory are checked for null; context is not.
     */
    public RoutingConfigDecoder(Context context, Gson gson, OkHttpClient httpClient, RequestHeaderFactory requestHeaderFactory) {
        Intrinsics.checkNotNullParameter(gson, "gson");
        Intrinsics.checkNotNullParameter(httpClient, "okHttpClient");
        Intrinsics.checkNotNullParameter(requestHeaderFactory, "requestHeadersFactory");
        this.context = context;
        this.gson = gson;
        this.okHttpClient = httpClient;
        this.requestHeadersFactory = requestHeaderFactory;
    }

    public RoutingConfigDecoder(Context context, Gson gson, OkHttpClient httpClient, RequestHeaderFactory requestHeaderFactory, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Mask bit 4 replaces the given client with a new OkHttpClient, and bit 8 replaces the
        // header factory with a default one.
        this(context, gson, (i & 4) != 0 ? new OkHttpClient() : httpClient, (i & 8) != 0 ? new RequestHeaderFactory(null, null, 3, null) : requestHeaderFactory);
    }

    /**
     * Takes the decoder explicitly and uses only its Gson.
     */
    public static final DecodedRoutingConfig access$decodeConfig(RoutingConfigDecoder routingConfigDecoder, String str) {
        Gson gson = routingConfigDecoder.gson;
        // The preview turns newlines into spaces and trims, then keeps 1200 characters plus '...',
        // so a 1500-character body yields a 1203-character preview; parsing still uses the
        // untouched body.
        String truncate = StringsKt.trim((CharSequence) str.replace('\n', ' ')).toString();
        if (truncate.length() > 1200) {
            truncate = truncate.substring(0, 1200).concat("...");
        }
        JsonObject jsonObject;
        try {
            // Any parse error, and any top-level value that is not an object, such as an array,
            // leaves jsonObject null.
            jsonObject = JsonParser.parseString(str).getAsJsonObject();
        } catch (Throwable th) {
            jsonObject = null;
        }
        if (jsonObject == null) {
            return new DecodedRoutingConfig(null, "decode_failed invalid_json body_preview=".concat(truncate));
        }
        // Default error text when the failing step threw nothing or its exception had no message.
        String str2 = "unknown";
        // A bare config carries its fields at the top level; otherwise it is wrapped in an envelope.
        if (jsonObject.has("version") || jsonObject.has("default_base_url")) {
            RoutingRemoteConfigDto routingRemoteConfigDto;
            Throwable exception = null;
            try {
                // A field of the wrong type makes Gson throw; the message is kept for the detail.
                routingRemoteConfigDto = gson.fromJson(str, RoutingRemoteConfigDto.class);
            } catch (Throwable th2) {
                routingRemoteConfigDto = null;
                exception = th2;
            }
            if (routingRemoteConfigDto != null) {
                return new DecodedRoutingConfig(routingRemoteConfigDto, "decode=direct");
            }
            if (exception != null) {
                String message = exception.getMessage();
                if (message != null) {
                    str2 = message;
                }
            }
            // A body with either top-level key is never retried as an envelope.
            return new DecodedRoutingConfig(null, AppUtils.concatStrings4("decode_failed direct_error=", str2, " body_preview=", truncate));
        }
        RoutingRemoteConfigEnvelopeDto routingRemoteConfigEnvelopeDto;
        Throwable exception2 = null;
        try {
            routingRemoteConfigEnvelopeDto = gson.fromJson(str, RoutingRemoteConfigEnvelopeDto.class);
        } catch (Throwable th3) {
            routingRemoteConfigEnvelopeDto = null;
            exception2 = th3;
        }
        // An envelope whose data is missing or null counts as a failure even though parsing
        // worked, so {"success":false} ends as wrapped_error=unknown.
        if (routingRemoteConfigEnvelopeDto != null) {
            RoutingRemoteConfigDto data = routingRemoteConfigEnvelopeDto.getData();
            if (data != null) {
                StringBuilder append = new StringBuilder("decode=wrapped success=");
                Boolean success = routingRemoteConfigEnvelopeDto.getSuccess();
                String successText;
                // success prints as true or false, or nil when absent; message likewise falls back
                // to nil.
                if (success == null || (successText = String.valueOf(success.booleanValue())) == null) {
                    successText = "nil";
                }
                String message = routingRemoteConfigEnvelopeDto.getMessage();
                return new DecodedRoutingConfig(data, append.append(successText).append(" message=").append(message != null ? message : "nil").toString());
            }
        }
        if (exception2 != null) {
            String message = exception2.getMessage();
            if (message != null) {
                str2 = message;
            }
        }
        return new DecodedRoutingConfig(null, AppUtils.concatStrings4("decode_failed wrapped_error=", str2, " body_preview=", truncate));
    }
}
