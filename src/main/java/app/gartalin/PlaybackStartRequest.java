/*
 * Value object describing a request to start playback of a queued song in a session at a given
 * millisecond time, with a flag for partner synchronisation. The mask constructor supplies a
 * default for that flag. equals, hashCode and toString cover all four fields.
 */
package app.gartalin;

import app.chat.Helpers;
import app.util2.AppUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PlaybackStartRequest {

    public final String sessionId;

    public final String queueSongId;

    public final long startAtMilliseconds;

    public final boolean requiresPartnerSynchronisation;

    /**
     * Throws if sessionId or queueSongId is null; startAtMilliseconds is stored as given, with no
     * range check.
     */
    public PlaybackStartRequest(String str, String str2, long j, boolean z) {
        Intrinsics.checkNotNullParameter(str, "sessionId");
        Intrinsics.checkNotNullParameter(str2, "queueSongId");
        this.sessionId = str;
        this.queueSongId = str2;
        this.startAtMilliseconds = j;
        this.requiresPartnerSynchronisation = z;
    }

    // Bit 8 of the mask selects the default (true) for requiresPartnerSynchronisation.
    public PlaybackStartRequest(String str, String str2, long j, boolean z, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Only this bit is read: mask 8 gives true whatever z is, while mask 0 keeps z.
        this(str, str2, j, (mask & 8) != 0 ? true : z);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlaybackStartRequest)) {
            return false;
        }
        PlaybackStartRequest playbackStartRequest = (PlaybackStartRequest) obj;
        if (!Intrinsics.areEqual(this.sessionId, playbackStartRequest.sessionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.queueSongId, playbackStartRequest.queueSongId)) {
            return false;
        }
        if (this.startAtMilliseconds != playbackStartRequest.startAtMilliseconds) {
            return false;
        }
        return this.requiresPartnerSynchronisation == playbackStartRequest.requiresPartnerSynchronisation;
    }

    @Override
    public final int hashCode() {
        // Folds sessionId, queueSongId and startAtMilliseconds with multiplier 31, then adds the
        // flag's hash.
        int iC = AppUtils.hashLong(AppUtils.hashString(this.sessionId.hashCode() * 31, 31, this.queueSongId), 31, this.startAtMilliseconds);
        return Boolean.hashCode(this.requiresPartnerSynchronisation) + iC;
    }

    @Override
    public final String toString() {
        // Prints under the RoomGartaLinV2PlaybackStartRequest prefix rather than the class name.
        return Helpers.appendBoolChar(new StringBuilder("RoomGartaLinV2PlaybackStartRequest(sessionId=").append(this.sessionId)
                .append(", queueSongId=").append(this.queueSongId).append(", startAtMilliseconds=").append(this.startAtMilliseconds)
                .append(", requiresPartnerSynchronisation="), this.requiresPartnerSynchronisation, ')');
    }
}
