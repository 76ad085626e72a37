/*
 * Immutable value holding a user id, song id and queue entry id; it equals another only when all
 * three match.
 */
package app.room;

import java.util.Objects;

public final class RoomSoloWaitingTurn {
    public final int userId;
    public final int songId;
    public final String queueSongId;

    public RoomSoloWaitingTurn(int userId, int songId, String queueSongId) {
        this.userId = userId;
        this.songId = songId;
        this.queueSongId = queueSongId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RoomSoloWaitingTurn)) {
            return false;
        }
        RoomSoloWaitingTurn other = (RoomSoloWaitingTurn) o;
        if (userId != other.userId) {
            return false;
        }
        if (songId != other.songId) {
            return false;
        }
        // Two null queue ids compare equal here.
        if (!Objects.equals(queueSongId, other.queueSongId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the same 31-multiplier fold as RoomSoloWaitingStageRow without the playing flag.
        // For example, userId 1, songId 2 and a null queueSongId give (1*31+2)*31+0 = 1023.
        int result = Integer.hashCode(userId) * 31;
        result = (result + Integer.hashCode(songId)) * 31;
        String queueSongId = this.queueSongId;
        return result + (queueSongId == null ? 0 : queueSongId.hashCode());
    }

    @Override
    public final String toString() {
        return "RoomSoloWaitingTurn(userId=" + userId + ", songId=" + songId + ", queueSongId=" + queueSongId + ')';
    }
}
