/*
 * Immutable value object for one duet request: its request id, the requesting user and the request
 * time in milliseconds. It compares, hashes and prints by all three fields, and the printed form
 * uses the label RoomGartaLinV2RequestListItem rather than the class name.
 */
package app.gartalin;

import app.util2.AppUtils;

public final class DuetRequestItem {
    public final String requestId;
    public final GartaLinUser requester;
    public final long requestedAtMilliseconds;

    public DuetRequestItem(String requestId, GartaLinUser requester, long requestedAtMilliseconds) {
        // Both reference fields must be non-null, so equals and hashCode can read them without
        // null checks. A null id or requester fails here, before any field is assigned.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(requestId, "requestId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(requester, "requester");
        this.requestId = requestId;
        this.requester = requester;
        this.requestedAtMilliseconds = requestedAtMilliseconds;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DuetRequestItem)) {
            return false;
        }
        DuetRequestItem duetRequestItem = (DuetRequestItem) other;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.requestId, duetRequestItem.requestId) && kotlin.jvm.internal.Intrinsics.areEqual(this.requester, duetRequestItem.requester) && this.requestedAtMilliseconds == duetRequestItem.requestedAtMilliseconds;
    }

    public int hashCode() {
        // Combines the fields with multiplier 31 in declaration order. Example: id hash 2,
        // requester hash 3, time hashing to 4 gives (3 + 2*31) * 31 + 4 = 2019.
        return Long.hashCode(this.requestedAtMilliseconds) + ((this.requester.hashCode() + (this.requestId.hashCode() * 31)) * 31);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("RoomGartaLinV2RequestListItem(requestId=");
        sb.append(this.requestId);
        sb.append(", requester=");
        sb.append(this.requester);
        sb.append(", requestedAtMilliseconds=");
        return AppUtils.appendClosing(sb, this.requestedAtMilliseconds, ')');
    }
}
