package app.network;

import android.content.Context;

import app.room.RoomTaskFunction;

import app.sing.ValueSupplier;

import cy.b0_2;

import gv.a_2;
import gv.b_2;

import hv.f_2;
import hv.m;

import java.util.LinkedHashMap;

public final class RequestHeaderFactory {

    public final b_2 metadataProvider;
    public final a_2 requestIdProvider;

    public RequestHeaderFactory() {
        // Mask 3 sets both bits, so both providers are replaced by the defaults and the null
        // arguments are never kept.
        this(null, null, 3, null);
    }

    public RequestHeaderFactory(b_2 metadataProvider, a_2 requestIdProvider) {
        m.g(metadataProvider, "metadataProvider");
        m.g(requestIdProvider, "requestIdProvider");
        this.metadataProvider = metadataProvider;
        this.requestIdProvider = requestIdProvider;
    }

    public RequestHeaderFactory(b_2 metadataProvider, a_2 requestIdProvider, int defaultMask, f_2 marker) {
        // Bit 1 replaces metadataProvider and bit 2 replaces requestIdProvider with a default.
        this((defaultMask & 1) != 0 ? new RoomTaskFunction(7) : metadataProvider, (defaultMask & 2) != 0 ? new ValueSupplier(23) : requestIdProvider);
    }

    public LinkedHashMap buildHeaders(Context context, String requestId, String authToken) {
        String resolvedRequestId;
        // The provider result must be a RequestHeaderMetadata, or this cast throws
        // ClassCastException.
        RequestHeaderMetadata requestHeaderMetadata = (RequestHeaderMetadata) this.metadataProvider.a(context);
        if (requestId != null) {
            String trimmedId = b0_2.W(requestId).toString();
            // An id that is empty after b0_2.W is treated like a null one and replaced by a
            // generated id.
            if (trimmedId.length() <= 0) {
                trimmedId = null;
            }
            resolvedRequestId = trimmedId == null ? (String) this.requestIdProvider.e() : trimmedId;
        } else {
            resolvedRequestId = (String) this.requestIdProvider.e();
        }
        // LinkedHashMap keeps insertion order, so headers come out in the order they are put.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("Accept", "application/json");
        linkedHashMap.put("Accept-Language", requestHeaderMetadata.acceptLanguage);
        linkedHashMap.put("Unique-Id", requestHeaderMetadata.uniqueId);
        linkedHashMap.put("App-Version", requestHeaderMetadata.appVersion);
        linkedHashMap.put("Os", requestHeaderMetadata.osVersion);
        linkedHashMap.put("Current-Time", requestHeaderMetadata.currentTime);
        linkedHashMap.put("Sig", requestHeaderMetadata.signature);
        // X-Request-Id is always present, generated when the caller gives none.
        linkedHashMap.put("X-Request-Id", resolvedRequestId);
        if (authToken != null) {
            String trimmedToken = b0_2.W(authToken).toString();
            // A null or empty token leaves out Authorization entirely instead of sending a bare
            // "Bearer ".
            String token = trimmedToken.length() <= 0 ? null : trimmedToken;
            if (token != null) {
                linkedHashMap.put("Authorization", "Bearer ".concat(token));
            }
        }
        return linkedHashMap;
    }
}
