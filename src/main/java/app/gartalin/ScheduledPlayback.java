/*
 * Immutable record of a playback scheduled within a media session context, holding the asset hash,
 * a state version and a start time in milliseconds. equals, hashCode and toString cover the four
 * fields, and the constructor rejects a null context or asset hash.
 */
package app.gartalin;

import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ScheduledPlayback {

    public final MediaSessionContext context;

    public final String assetHash;

    /**
     * Compared by value in equals, so two schedules that differ only in version are unequal.
     */
    public final int stateVersion;

    public final long startAtMilliseconds;

    public ScheduledPlayback(MediaSessionContext mediaSessionContext, String str, int i, long j) {
        Intrinsics.checkNotNullParameter(mediaSessionContext, "context");
        Intrinsics.checkNotNullParameter(str, "assetHash");
        this.context = mediaSessionContext;
        this.assetHash = str;
        this.stateVersion = i;
        this.startAtMilliseconds = j;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScheduledPlayback)) {
            return false;
        }
        ScheduledPlayback scheduledPlayback = (ScheduledPlayback) obj;
        // Context equality is decided by MediaSessionContext.equals.
        if (!Intrinsics.areEqual(this.context, scheduledPlayback.context)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.assetHash, scheduledPlayback.assetHash)) {
            return false;
        }
        if (this.stateVersion != scheduledPlayback.stateVersion) {
            return false;
        }
        return this.startAtMilliseconds == scheduledPlayback.startAtMilliseconds;
    }

    @Override
    public final int hashCode() {
        // Hashes context, then assetHash, then stateVersion with multiplier 31, and adds the start
        // time's hash last.
        return Long.hashCode(this.startAtMilliseconds) + AppUtils.hashInt(this.stateVersion, AppUtils.hashString(this.context.hashCode() * 31, 31, this.assetHash), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("RoomGartaLinV2ScheduledPlayback(context=");
        sb.append(this.context);
        sb.append(", assetHash=");
        sb.append(this.assetHash);
        sb.append(", stateVersion=");
        sb.append(this.stateVersion);
        sb.append(", startAtMilliseconds=");
        return AppUtils.appendLongAndChar(sb, this.startAtMilliseconds, ')');
    }
}
