/*
 * Holds one song reference as a value: all five fields are final and set once in the constructor,
 * and equals and hashCode read the same five fields, so equal refs hash alike and can serve as map
 * or set keys.
 */
package app.gartalin;

import kotlin.jvm.internal.Intrinsics;

/**
 * The song a duet session or command is about, as the room socket carries it under "song":
 * song_id and title always, artist, media_id and media_hash only when known.
 */
public final class SongRef {
    public final int songId;
    public final String songTitle;
    public final String artist;
    public final String mediaId;
    public final String mediaHash;

    /**
     * Only title is checked for null; artist, mediaId and mediaHash may be null, and both equals
     * and hashCode allow for that.
     */
    public SongRef(int songId, String title, String artist, String mediaId, String mediaHash) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.songId = songId;
        this.songTitle = title;
        this.artist = artist;
        this.mediaId = mediaId;
        this.mediaHash = mediaHash;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SongRef)) {
            return false;
        }
        SongRef ref = (SongRef) other;
        return this.songId == ref.songId && Intrinsics.areEqual(this.songTitle, ref.songTitle)
                && Intrinsics.areEqual(this.artist, ref.artist) && Intrinsics.areEqual(this.mediaId, ref.mediaId)
                && Intrinsics.areEqual(this.mediaHash, ref.mediaHash);
    }

    @Override
    public final int hashCode() {
        // Each step multiplies by 31 and adds the next field's hash, with a null adding 0; songId
        // 7, title "A" (hash 65) and three nulls give 7*31+65 = 282, then 8742, 271002 and
        // 8401062.
        int result = Integer.hashCode(this.songId) * 31 + this.songTitle.hashCode();
        result = result * 31 + (this.artist == null ? 0 : this.artist.hashCode());
        result = result * 31 + (this.mediaId == null ? 0 : this.mediaId.hashCode());
        return result * 31 + (this.mediaHash == null ? 0 : this.mediaHash.hashCode());
    }

    @Override
    public final String toString() {
        return "SongRef(songId=" + this.songId + ", songTitle=" + this.songTitle + ", artist=" + this.artist
                + ", mediaId=" + this.mediaId + ", mediaHash=" + this.mediaHash + ")";
    }
}
