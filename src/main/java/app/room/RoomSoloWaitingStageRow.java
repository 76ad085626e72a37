/*
 * Immutable value for a waiting-stage row holding a user id, song id, queue entry id and playing
 * flag, with equality and hashing over all four fields.
 */
package app.room;

import java.util.Objects;

public final class RoomSoloWaitingStageRow {
    public final int userId;
    public final int songId;
    public final String queueSongId;
    public final boolean isPlaying;

    public RoomSoloWaitingStageRow(int userId, int songId, String queueSongId, boolean isPlaying) {
        this.userId = userId;
        this.songId = songId;
        this.queueSongId = queueSongId;
        this.isPlaying = isPlaying;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RoomSoloWaitingStageRow)) {
            return false;
        }
        RoomSoloWaitingStageRow other = (RoomSoloWaitingStageRow) o;
        if (userId != other.userId) {
            return false;
        }
        if (songId != other.songId) {
            return false;
        }
        // queueSongId may be null; Objects.equals treats two nulls as equal and a null against a
        // non-null as different.
        if (!Objects.equals(queueSongId, other.queueSongId)) {
            return false;
        }
        return isPlaying == other.isPlaying;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in declaration order with multiplier 31, and a null queue id counts as
        // 0. For example, userId 1, songId 2, a null id and false give ((1*31+2)*31+0)*31 = 31713,
        // plus Boolean.hashCode(false) 1237, for 32950.
        int result = Integer.hashCode(userId) * 31;
        result = (result + Integer.hashCode(songId)) * 31;
        String queueSongId = this.queueSongId;
        result = (result + (queueSongId == null ? 0 : queueSongId.hashCode())) * 31;
        return Boolean.hashCode(isPlaying) + result;
    }

    @Override
    public final String toString() {
        return "RoomSoloWaitingStageRow(userId=" + userId + ", songId=" + songId + ", queueSongId=" + queueSongId
                + ", isPlaying=" + isPlaying + ')';
    }
}
