/*
 * Holds ten values describing a pending move to the process screen, with value equality. The
 * constructor rejects null strings. equals compares every field, hashCode folds them all in, and
 * toString lists them as name=value pairs.
 */
package app.sing;

import app.chat.Helpers;
import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class PendingProcessNavigation {
    public final int autoSyncSeedRhythm;
    public final String autoSyncRouteKey;
    public final int autoSyncSystemSeedRhythm;
    public final int duration;
    public final String filename;
    public final String folderName;
    public final int currentTone;
    public final int singType;
    public final int format;

    public final int videoRatio;

    /**
     * Null filename, folderName or autoSyncRouteKey throws from checkNotNullParameter before any
     * field is set; the int values are stored unchecked.
     */
    public PendingProcessNavigation(String filename, String folderName, int currentTone, int autoSyncSeedRhythm, int autoSyncSystemSeedRhythm, String autoSyncRouteKey, int duration, int singType, int format, int videoRatio) {
        Intrinsics.checkNotNullParameter(filename, "filename");
        Intrinsics.checkNotNullParameter(folderName, "folderName");
        Intrinsics.checkNotNullParameter(autoSyncRouteKey, "autoSyncRouteKey");
        this.filename = filename;
        this.folderName = folderName;
        this.currentTone = currentTone;
        this.autoSyncSeedRhythm = autoSyncSeedRhythm;
        this.autoSyncSystemSeedRhythm = autoSyncSystemSeedRhythm;
        this.autoSyncRouteKey = autoSyncRouteKey;
        this.duration = duration;
        this.singType = singType;
        this.format = format;
        this.videoRatio = videoRatio;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PendingProcessNavigation)) {
            return false;
        }
        PendingProcessNavigation that = (PendingProcessNavigation) other;
        // Strings are compared with areEqual and ints with ==, so two instances match only when
        // all ten fields agree.
        return Intrinsics.areEqual(this.filename, that.filename) && Intrinsics.areEqual(this.folderName, that.folderName) && this.currentTone == that.currentTone && this.autoSyncSeedRhythm == that.autoSyncSeedRhythm && this.autoSyncSystemSeedRhythm == that.autoSyncSystemSeedRhythm && Intrinsics.areEqual(this.autoSyncRouteKey, that.autoSyncRouteKey) && this.duration == that.duration && this.singType == that.singType && this.format == that.format && this.videoRatio == that.videoRatio;
    }

    @Override
    public final int hashCode() {
        // Built from the inside out: it starts at filename.hashCode() * 31, then folds in
        // folderName, currentTone, the two rhythm seeds, the route key, duration, singType and
        // format through AppUtils helpers with 31, and adds videoRatio last. Every field that
        // equals compares takes part, so equal objects hash alike.
        return Integer.hashCode(this.videoRatio) + AppUtils.hashInt(this.format, AppUtils.hashInt(this.singType, AppUtils.hashInt(this.duration, AppUtils.hashString(AppUtils.hashInt(this.autoSyncSystemSeedRhythm, AppUtils.hashInt(this.autoSyncSeedRhythm, AppUtils.hashInt(this.currentTone, AppUtils.hashString(this.filename.hashCode() * 31, 31, this.folderName), 31), 31), 31), 31, this.autoSyncRouteKey), 31), 31), 31);
    }

    @Override
    public final String toString() {
        // appendIntChar is given the builder, videoRatio and ')' to finish the text.
        return Helpers.appendIntChar(new StringBuilder("PendingProcessNavigation(filename=").append(this.filename).append(", folderName=").append(this.folderName).append(", currentTone=").append(this.currentTone).append(", autoSyncSeedRhythm=").append(this.autoSyncSeedRhythm).append(", autoSyncSystemSeedRhythm=").append(this.autoSyncSystemSeedRhythm).append(", autoSyncRouteKey=").append(this.autoSyncRouteKey).append(", duration=").append(this.duration).append(", singType=").append(this.singType).append(", format=").append(this.format).append(", videoRatio="), this.videoRatio, ')');
    }
}
