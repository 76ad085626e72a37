/*
 * Builds the ordered header map for one API call. A metadata provider turns the Context into a
 * RequestHeaderMetadata whose six fields fill fixed headers. A request-id provider supplies
 * X-Request-Id whenever the caller gives no usable id. A bearer Authorization header is added only
 * for a non-blank token.
 */
package app.network;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.Context;

import app.room.RoomTaskFunction;

import app.sing.ValueSupplier;

import kotlin.text.StringsKt;


import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

public final class RequestHeaderFactory {

    /**
     * Invoked with the Context on every buildHeaders call; the result is cast to
     * RequestHeaderMetadata, so a provider returning another type fails with ClassCastException.
     */
    public final Function1 metadataProvider;
    public final Function0 requestIdProvider;

    public RequestHeaderFactory() {
        this(null, null, 3, null);
    }

    public RequestHeaderFactory(Function1 metadataProvider, Function0 requestIdProvider) {
        Intrinsics.checkNotNullParameter(metadataProvider, "metadataProvider");
        Intrinsics.checkNotNullParameter(requestIdProvider, "requestIdProvider");
        this.metadataProvider = metadataProvider;
        this.requestIdProvider = requestIdProvider;
    }

    public RequestHeaderFactory(Function1 metadataProvider, Function0 requestIdProvider, int defaultMask, DefaultConstructorMarker marker) {
        // Bit 1 of defaultMask swaps in RoomTaskFunction(7) as the metadata provider, and bit 2
        // swaps in ValueSupplier(23) as the id provider. The no-argument constructor passes 3 and
        // so takes both.
        this((defaultMask & 1) != 0 ? new RoomTaskFunction(7) : metadataProvider, (defaultMask & 2) != 0 ? new ValueSupplier(23) : requestIdProvider);
    }

    public LinkedHashMap buildHeaders(Context context, String requestId, String authToken) {
        String resolvedRequestId;
        // Metadata is fetched fresh on every call, before the request id is resolved.
        RequestHeaderMetadata requestHeaderMetadata = (RequestHeaderMetadata) this.metadataProvider.invoke(context);
        if (requestId != null) {
            String trimmedId = StringsKt.trim((CharSequence) requestId).toString();
            // An id that is empty after trimming is treated like a null one and replaced by a
            // generated id.
            if (trimmedId.length() <= 0) {
                trimmedId = null;
            }
            resolvedRequestId = trimmedId == null ? (String) this.requestIdProvider.invoke() : trimmedId;
        } else {
            resolvedRequestId = (String) this.requestIdProvider.invoke();
        }
        // LinkedHashMap keeps insertion order, so anyone iterating sees Accept first and
        // Authorization, when present, last.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("Accept", "application/json");
        linkedHashMap.put("Accept-Language", requestHeaderMetadata.acceptLanguage);
        linkedHashMap.put("Unique-Id", requestHeaderMetadata.uniqueId);
        linkedHashMap.put("App-Version", requestHeaderMetadata.appVersion);
        linkedHashMap.put("Os", requestHeaderMetadata.osVersion);
        linkedHashMap.put("Current-Time", requestHeaderMetadata.currentTime);
        linkedHashMap.put("Sig", requestHeaderMetadata.signature);
        linkedHashMap.put("X-Request-Id", resolvedRequestId);
        if (authToken != null) {
            String trimmedToken = StringsKt.trim((CharSequence) authToken).toString();
            // Surrounding whitespace is trimmed before use, e.g. "  abc " becomes "Bearer abc"; a
            // blank token adds no Authorization header at all.
            String token = trimmedToken.length() <= 0 ? null : trimmedToken;
            if (token != null) {
                linkedHashMap.put("Authorization", "Bearer ".concat(token));
            }
        }
        return linkedHashMap;
    }
}
