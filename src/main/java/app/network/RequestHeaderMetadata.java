/*
 * Immutable holder for the six strings that RequestHeaderFactory copies into request headers. Each
 * field is checked non-null at construction, so equals, hashCode and toString read them without
 * null guards. Equality compares all six fields one by one, and hashCode folds them in the same
 * declaration order. As a result, two instances with equal fields are interchangeable as map keys.
 */
package app.network;

import app.chat.Helpers;


import kotlin.jvm.internal.Intrinsics;

public final class RequestHeaderMetadata {

    public final String acceptLanguage;
    public final String uniqueId;
    public final String appVersion;
    public final String osVersion;
    public final String currentTime;
    public final String signature;

    /**
     * Each null check throws before any field is assigned, so a half-built instance never escapes.
     */
    public RequestHeaderMetadata(String acceptLanguage, String uniqueId, String appVersion, String osVersion, String currentTime, String signature) {
        Intrinsics.checkNotNullParameter(acceptLanguage, "acceptLanguage");
        Intrinsics.checkNotNullParameter(uniqueId, "uniqueId");
        Intrinsics.checkNotNullParameter(appVersion, "appVersion");
        Intrinsics.checkNotNullParameter(osVersion, "osVersion");
        Intrinsics.checkNotNullParameter(currentTime, "currentTime");
        Intrinsics.checkNotNullParameter(signature, "signature");
        this.acceptLanguage = acceptLanguage;
        this.uniqueId = uniqueId;
        this.appVersion = appVersion;
        this.osVersion = osVersion;
        this.currentTime = currentTime;
        this.signature = signature;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof test also rejects null, and because the class is final, no subclass can
        // make the comparison asymmetric.
        if (!(obj instanceof RequestHeaderMetadata)) {
            return false;
        }
        RequestHeaderMetadata requestHeaderMetadata = (RequestHeaderMetadata) obj;
        // Fields are compared in declaration order and the first mismatch returns false, so later
        // fields are not read.
        if (!Intrinsics.areEqual(this.acceptLanguage, requestHeaderMetadata.acceptLanguage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.uniqueId, requestHeaderMetadata.uniqueId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.appVersion, requestHeaderMetadata.appVersion)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.osVersion, requestHeaderMetadata.osVersion)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currentTime, requestHeaderMetadata.currentTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.signature, requestHeaderMetadata.signature)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Multiply-by-31 fold in declaration order: ((((a*31+u)*31+v)*31+o)*31+t)*31, then the
        // signature's hash is added. Int overflow simply wraps, as usual for hash codes.
        int partial = ((((this.acceptLanguage.hashCode() * 31 + this.uniqueId.hashCode()) * 31 + this.appVersion.hashCode()) * 31
                + this.osVersion.hashCode()) * 31 + this.currentTime.hashCode()) * 31;
        return this.signature.hashCode() + partial;
    }

    @Override
    public String toString() {
        // Output reads like AppRequestHeaderMetadata(acceptLanguage=en, uniqueId=...,
        // signature=...), with the label fixed in this literal rather than taken from the class.
        StringBuilder builder = new StringBuilder("AppRequestHeaderMetadata(acceptLanguage=");
        builder.append(this.acceptLanguage);
        builder.append(", uniqueId=");
        builder.append(this.uniqueId);
        builder.append(", appVersion=");
        builder.append(this.appVersion);
        builder.append(", osVersion=");
        builder.append(this.osVersion);
        builder.append(", currentTime=");
        builder.append(this.currentTime);
        builder.append(", signature=");
        // The last field and the closing ')' are handed to Helpers.appendStringChar, and its
        // result is the returned string.
        return Helpers.appendStringChar(builder, this.signature, ')');
    }
}
