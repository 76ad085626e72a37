/*
 * Immutable request record made of an id, a requester, a RequestStatus, an optional rejection code
 * and creation and update times in milliseconds. equals and hashCode both use all six fields, so
 * two requests are equal only when every field matches. toString prints the fields under the label
 * "RoomGartaLinV2Request".
 */
package app.gartalin;

import com.google.android.gms.internal.cast.h0_2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.util2.AppUtils;

public final class GartaLinRequest {

    public static final Companion Companion = new Companion(null);
    public final long createdAtMilliseconds;

    /**
     * Nullable; unlike the other reference fields, the constructor does not check it.
     */
    public final String rejectionCode;

    public final String requestId;

    public final GartaLinUser requester;

    public final RequestStatus state;
    /**
     * The constructor does not check it against createdAtMilliseconds; the two times are stored as
     * given.
     */
    public final long updatedAtMilliseconds;

    public GartaLinRequest(String requestId, GartaLinUser requester, RequestStatus state, String str, long j, long j2) {
        Intrinsics.checkNotNullParameter(requestId, "requestId");
        Intrinsics.checkNotNullParameter(requester, "requester");
        Intrinsics.checkNotNullParameter(state, "state");
        this.requestId = requestId;
        this.requester = requester;
        this.state = state;
        this.rejectionCode = str;
        this.createdAtMilliseconds = j;
        this.updatedAtMilliseconds = j2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GartaLinRequest)) {
            return false;
        }
        GartaLinRequest gartaLinRequest = (GartaLinRequest) obj;
        if (!Intrinsics.areEqual(this.requestId, gartaLinRequest.requestId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.requester, gartaLinRequest.requester)) {
            return false;
        }
        // The status is compared by reference rather than with equals.
        if (this.state != gartaLinRequest.state) {
            return false;
        }
        // Null-safe, so two requests that both lack a rejection code still compare equal here.
        if (!Intrinsics.areEqual(this.rejectionCode, gartaLinRequest.rejectionCode)) {
            return false;
        }
        if (this.createdAtMilliseconds != gartaLinRequest.createdAtMilliseconds) {
            return false;
        }
        return this.updatedAtMilliseconds == gartaLinRequest.updatedAtMilliseconds;
    }

    @Override
    public final int hashCode() {
        // Each step multiplies the running hash by 31 and then adds the next field's hash; a null
        // rejectionCode adds 0 instead of failing.
        int iHashCode = this.requestId.hashCode() * 31;
        int iHashCode2 = (this.requester.hashCode() + iHashCode) * 31;
        int iHashCode3 = (this.state.hashCode() + iHashCode2) * 31;
        String str = this.rejectionCode;
        int iC = h0_2.c((iHashCode3 + (str == null ? 0 : str.hashCode())) * 31, 31, this.createdAtMilliseconds);
        return Long.hashCode(this.updatedAtMilliseconds) + iC;
    }

    @Override
    public final String toString() {
        // The label printed here differs from the class name, for example
        // "RoomGartaLinV2Request(requestId=r1, ...)".
        StringBuilder sbV = new StringBuilder("RoomGartaLinV2Request(requestId=");
        sbV.append(this.requestId);
        sbV.append(", requester=");
        sbV.append(this.requester);
        sbV.append(", state=");
        sbV.append(this.state);
        sbV.append(", rejectionCode=");
        sbV.append(this.rejectionCode);
        sbV.append(", createdAtMilliseconds=");
        sbV.append(this.createdAtMilliseconds);
        sbV.append(", updatedAtMilliseconds=");
        return AppUtils.appendLongChar(sbV, this.updatedAtMilliseconds, ')');
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
