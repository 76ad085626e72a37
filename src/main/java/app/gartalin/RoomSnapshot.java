/*
 * Holds one snapshot of a room: a schema version, the server time it was taken, optional
 * capabilities, the session and the list of requests. It is an immutable value type whose equality
 * covers all five fields and whose log text prints each of them.
 */
package app.gartalin;

import app.util2.AppUtils;
import com.google.android.gms.internal.cast.h0_2;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RoomSnapshot {
    public static final Companion Companion = new Companion(null);
    /**
     * May be null; in that case it adds 0 to the hash.
     */
    public final RoomGartaLinV2Capabilities capabilities;
    public final int schemaVersion;
    public final GartaLinV2Session session;
    public final long serverTimeMilliseconds;
    /**
     * Checked non-null at construction; an empty list passes that check.
     */
    public final List<GartaLinRequest> requests;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker object) {
            this();
        }
    }

    /**
     * Arguments come in the order schema version, server time, capabilities, session, requests;
     * only session and requests are checked non-null.
     */
    public RoomSnapshot(int i, long j, RoomGartaLinV2Capabilities roomGartaLinV2Capabilities, GartaLinV2Session gartaLinV2Session, List<GartaLinRequest> list) {
        Intrinsics.checkNotNullParameter(gartaLinV2Session, "session");
        Intrinsics.checkNotNullParameter(list, "requests");
        this.schemaVersion = i;
        this.serverTimeMilliseconds = j;
        this.capabilities = roomGartaLinV2Capabilities;
        this.session = gartaLinV2Session;
        this.requests = list;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RoomSnapshot)) {
            return false;
        }
        RoomSnapshot roomSnapshot = (RoomSnapshot) obj;
        if (this.schemaVersion != roomSnapshot.schemaVersion) {
            return false;
        }
        if (this.serverTimeMilliseconds != roomSnapshot.serverTimeMilliseconds) {
            return false;
        }
        if (!Intrinsics.areEqual(this.capabilities, roomSnapshot.capabilities)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.session, roomSnapshot.session)) {
            return false;
        }
        // The request lists are compared with List.equals, so both order and each element's
        // equality matter.
        return Intrinsics.areEqual(this.requests, roomSnapshot.requests);
    }

    public final int hashCode() {
        int c = h0_2.c(Integer.hashCode(this.schemaVersion) * 31, 31, this.serverTimeMilliseconds);
        RoomGartaLinV2Capabilities roomGartaLinV2Capabilities = this.capabilities;
        // From capabilities, only the requesterCanWithdraw flag enters the hash, and a null
        // capabilities adds 0.
        return this.requests.hashCode() + ((this.session.hashCode() + ((c + (roomGartaLinV2Capabilities == null ? 0 : Boolean.hashCode(roomGartaLinV2Capabilities.requesterCanWithdraw))) * 31)) * 31);
    }

    public final String toString() {
        // Log text uses the name RoomGartaLinV2Snapshot, not the class name.
        StringBuilder sb = new StringBuilder("RoomGartaLinV2Snapshot(schemaVersion=");
        sb.append(this.schemaVersion);
        sb.append(", serverTimeMilliseconds=");
        sb.append(this.serverTimeMilliseconds);
        sb.append(", capabilities=");
        sb.append(this.capabilities);
        sb.append(", session=");
        sb.append(this.session);
        sb.append(", requests=");
        // The requests list is handed to AppUtils together with the closing parenthesis to finish
        // the text.
        return AppUtils.finishWithValue(sb, this.requests, ')');
    }
}
