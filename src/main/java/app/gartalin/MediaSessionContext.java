/*
 * Immutable value describing one media session: room, queued song, session id, a Singer role and
 * the two singers' user ids. equals compares all six fields, and hashCode multiplies by 31 over
 * the same six in the same order. queueSongId, sessionId and role must be non-null for hashing.
 */
package app.gartalin;

import kotlin.jvm.internal.Intrinsics;

public final class MediaSessionContext {
    public final int roomId;
    public final String queueSongId;
    public final String sessionId;
    public final Singer role;
    public final int singerAUserId;
    public final int singerBUserId;

    public MediaSessionContext(int roomId, String queueSongId, String sessionId, Singer role, int singerAUserId, int singerBUserId) {
        this.roomId = roomId;
        this.queueSongId = queueSongId;
        this.sessionId = sessionId;
        this.role = role;
        this.singerAUserId = singerAUserId;
        this.singerBUserId = singerBUserId;
    }

    @Override
    public final String toString() {
        // Logs show the RoomGartaLinV2MediaSessionContext prefix, not the class name.
        StringBuilder sb = new StringBuilder("RoomGartaLinV2MediaSessionContext(roomId=");
        sb.append(this.roomId);
        sb.append(", queueSongId=");
        sb.append(this.queueSongId);
        sb.append(", sessionId=");
        sb.append(this.sessionId);
        sb.append(", role=");
        sb.append(this.role);
        sb.append(", singerAUserId=");
        sb.append(this.singerAUserId);
        sb.append(", singerBUserId=");
        sb.append(this.singerBUserId);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MediaSessionContext)) {
            return false;
        }
        MediaSessionContext mediaSessionContext = (MediaSessionContext) other;
        // role is compared by reference, which is exact for the Singer enum. The two strings go
        // through null-tolerant Intrinsics.areEqual.
        return this.roomId == mediaSessionContext.roomId &&
                Intrinsics.areEqual(this.queueSongId, mediaSessionContext.queueSongId) &&
                Intrinsics.areEqual(this.sessionId, mediaSessionContext.sessionId) &&
                this.role == mediaSessionContext.role &&
                this.singerAUserId == mediaSessionContext.singerAUserId &&
                this.singerBUserId == mediaSessionContext.singerBUserId;
    }

    @Override
    public final int hashCode() {
        // Example: roomId 7 starts the result at 7*31 = 217 before queueSongId's hash is added.
        int result = Integer.hashCode(this.roomId) * 31;
        result = (this.queueSongId.hashCode() + result) * 31;
        result = (this.sessionId.hashCode() + result) * 31;
        result = (this.role.hashCode() + result) * 31;
        result = (Integer.hashCode(this.singerAUserId) + result) * 31;
        return Integer.hashCode(this.singerBUserId) + result;
    }
}
