/*
 * A value record of what a session needs before playback: its media session context, an asset
 * hash, the state version it was built against and whether local media is ready. Equality and
 * hashing cover all four fields. A preparation for a newer stateVersion therefore never equals an
 * older one, even if everything else matches.
 */
package app.gartalin;

import app.chat.Helpers;
import app.util2.AppUtils;

public final class PlaybackPreparation {
    public final MediaSessionContext context;
    public final String assetHash;
    public final int stateVersion;
    public final boolean localMediaReady;

    /**
     * context and assetHash must be non-null; a null fails the parameter check at once, before any
     * field is set.
     */
    public PlaybackPreparation(MediaSessionContext context, String assetHash, int stateVersion, boolean localMediaReady) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(assetHash, "assetHash");
        this.context = context;
        this.assetHash = assetHash;
        this.stateVersion = stateVersion;
        this.localMediaReady = localMediaReady;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlaybackPreparation)) {
            return false;
        }
        PlaybackPreparation otherPreparation = (PlaybackPreparation) other;
        // All four fields must match; two preparations that differ only in localMediaReady are not
        // equal.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.context, otherPreparation.context) && kotlin.jvm.internal.Intrinsics.areEqual(this.assetHash, otherPreparation.assetHash) && this.stateVersion == otherPreparation.stateVersion && this.localMediaReady == otherPreparation.localMediaReady;
    }

    public int hashCode() {
        return Boolean.hashCode(this.localMediaReady) + AppUtils.hashInt(this.stateVersion, AppUtils.hashString(this.context.hashCode() * 31, 31, this.assetHash), 31);
    }

    public String toString() {
        // The label reads RoomGartaLinV2PlaybackPreparation, not the class name.
        StringBuilder builder = new StringBuilder("RoomGartaLinV2PlaybackPreparation(context=").append(this.context).append(", assetHash=").append(this.assetHash).append(", stateVersion=").append(this.stateVersion).append(", localMediaReady=");
        return Helpers.appendBoolChar(builder, this.localMediaReady, ')');
    }
}
