/*
 * Immutable record of a deferred sing-now event, holding a song id, a user id and the receive time
 * in milliseconds, and compared by value on all three.
 */
package app.room;

public final class RoomDeferredSingNow {
    public final int songId;
    public final int userId;
    public final long receivedAtMs;

    public RoomDeferredSingNow(int songId, int userId, long receivedAtMs) {
        this.songId = songId;
        this.userId = userId;
        this.receivedAtMs = receivedAtMs;
    }

    @Override
    public final boolean equals(Object that) {
        if (this == that) return true;
        if (!(that instanceof RoomDeferredSingNow)) return false;
        RoomDeferredSingNow other = (RoomDeferredSingNow) that;
        // All three fields must match, so the same song and user received at different times count
        // as distinct.
        if (songId != other.songId || userId != other.userId || receivedAtMs != other.receivedAtMs) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields in order with multiplier 31, matching equals so that equal objects
        // hash alike.
        int result = Integer.hashCode(songId);
        result = result * 31 + Integer.hashCode(userId);
        return result * 31 + Long.hashCode(receivedAtMs);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // For example, values 1, 2 and 3 render as RoomDeferredSingNow(songId=1, userId=2,
        // receivedAtMs=3).
        sb.append("RoomDeferredSingNow(songId=").append(songId).append(", userId=").append(userId).append(", receivedAtMs=");
        sb.append(receivedAtMs).append(')');
        return sb.toString();
    }
}
