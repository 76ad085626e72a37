/*
 * Describes one recorded clip placed on the song timeline: which file and take it comes from,
 * where in the song it starts, where in the source file it begins, and how long it runs. Instances
 * are immutable values; copyWith$default derives a moved or trimmed clip, endMs gives its
 * song-time end, and equals, hashCode and toString cover all five fields.
 */
package app.sing;

import app.chat.Helpers;
import kotlin.jvm.internal.Intrinsics;
import app.util2.AppUtils;

public final class SeekTimelineClip {
    public final String filePath;
    public final int takeId;
    public final int durationMs;
    public final int sourceStartMs;
    public final int songStartMs;

    public SeekTimelineClip(String filePath, int songStartMs, int sourceStartMs, int durationMs, int takeId) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        this.filePath = filePath;
        this.songStartMs = songStartMs;
        this.sourceStartMs = sourceStartMs;
        this.durationMs = durationMs;
        this.takeId = takeId;
    }

    /**
     * Builds a copy that always takes the new durationMs and always keeps filePath and takeId; bit
     * 2 of mask keeps the old songStartMs and bit 4 keeps the old sourceStartMs, otherwise the
     * passed values are used. Example: mask 6 with duration 800 yields the same clip shortened to
     * 800 ms.
     */
    public static SeekTimelineClip copyWith$default(SeekTimelineClip seekTimelineClip, int songStartMs, int sourceStartMs, int durationMs, int mask) {
        String filePath = seekTimelineClip.filePath;
        if ((mask & 2) != 0) {
            songStartMs = seekTimelineClip.songStartMs;
        }
        if ((mask & 4) != 0) {
            sourceStartMs = seekTimelineClip.sourceStartMs;
        }
        int takeId = seekTimelineClip.takeId;
        return new SeekTimelineClip(filePath, songStartMs, sourceStartMs, durationMs, takeId);
    }

    /**
     * Song time just after the clip, e.g. start 2000 plus duration 1500 gives 3500; the int sum is
     * not range-checked.
     */
    public final int endMs() {
        return this.durationMs + this.songStartMs;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SeekTimelineClip)) {
            return false;
        }
        SeekTimelineClip seekTimelineClip = (SeekTimelineClip) other;
        if (!Intrinsics.areEqual(this.filePath, seekTimelineClip.filePath)) {
            return false;
        }
        if (this.songStartMs != seekTimelineClip.songStartMs) {
            return false;
        }
        if (this.sourceStartMs != seekTimelineClip.sourceStartMs) {
            return false;
        }
        if (this.durationMs != seekTimelineClip.durationMs) {
            return false;
        }
        return this.takeId == seekTimelineClip.takeId;
    }

    public final int hashCode() {
        return Integer.hashCode(this.takeId) + AppUtils.hashInt(this.durationMs, AppUtils.hashInt(this.sourceStartMs, AppUtils.hashInt(this.songStartMs, this.filePath.hashCode() * 31, 31), 31), 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("SeekTimelineClip(filePath=");
        sb.append(this.filePath);
        sb.append(", songStartMs=");
        sb.append(this.songStartMs);
        sb.append(", sourceStartMs=");
        sb.append(this.sourceStartMs);
        sb.append(", durationMs=");
        sb.append(this.durationMs);
        sb.append(", takeId=");
        return Helpers.appendIntChar(sb, this.takeId, ')');
    }
}
