/*
 * Holds the display details of one playing item as an immutable value: id, album art URI and
 * duration must be non-null, while title and subtitle may be null. equals compares all five
 * fields, hashCode folds the same five fields with the usual multiply-by-31 scheme, and toString
 * lists them. The companion adds a helper that turns a count of seconds into a minutes:seconds
 * label.
 */
package com.fenmevik.karaoke.data.common;

import android.net.Uri;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import java.util.Arrays;
import app.util2.AppUtils;

public final class NowPlayingMetadata {

    public static final Companion Companion = new Companion(null);

    public final String id;

    public final String subtitle;
    public final Uri albumArtUri;

    public final String duration;
    public final String title;

    public NowPlayingMetadata(String id, Uri albumArtUri, String title, String subtitle, String duration) {
        // These three checks throw on null at construction; title and subtitle are not checked, so
        // they must be treated as nullable everywhere.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(albumArtUri, "albumArtUri");
        Intrinsics.checkNotNullParameter(duration, "duration");
        this.id = id;
        this.albumArtUri = albumArtUri;
        this.title = title;
        this.subtitle = subtitle;
        this.duration = duration;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NowPlayingMetadata)) {
            return false;
        }
        NowPlayingMetadata nowPlayingMetadata = (NowPlayingMetadata) obj;
        if (!Intrinsics.areEqual(this.id, nowPlayingMetadata.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.albumArtUri, nowPlayingMetadata.albumArtUri)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, nowPlayingMetadata.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subtitle, nowPlayingMetadata.subtitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.duration, nowPlayingMetadata.duration)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // A null title or subtitle contributes 0, which keeps the hash consistent with equals,
        // since equals treats two nulls as equal.
        int iHashCode = ((this.id.hashCode() * 31) + this.albumArtUri.hashCode()) * 31;
        String str = this.title;
        int iHashCode2 = (iHashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.subtitle;
        return ((iHashCode2 + (str2 != null ? str2.hashCode() : 0)) * 31) + this.duration.hashCode();
    }

    public String toString() {
        return AppUtils.appendClosing(new StringBuilder("NowPlayingMetadata(id=").append(this.id).append(", albumArtUri=").append(this.albumArtUri)
                .append(", title=").append(this.title).append(", subtitle=").append(this.subtitle).append(", duration="), this.duration, ')');
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        // Formats a time in seconds as mm:ss.
        public static String formatTime(float f) {
            Object[] args = new Object[2];
            float secondsPerMinute = 60;
            // Both parts are truncated toward zero, so 125.7 seconds gives 2 and 5 and formats as
            // 02:05; minutes are not capped, so 6000 seconds gives 100:00.
            args[0] = (int) (f / secondsPerMinute);
            args[1] = (int) (f % secondsPerMinute);
            return String.format("%02d:%02d", Arrays.copyOf(args, 2));
        }
    }
}
