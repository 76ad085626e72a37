/*
 * Immutable playback entry holding an id, title, media URL, optional subtitle and cover URL, and a
 * loading flag. The main constructor rejects a null title or mediaUrl.
 */
package com.fenmevik.karaoke.data.common;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PlaybackItem {
    public final String coverUrl;
    public final long id;
    public final boolean isLoading;
    public final String mediaUrl;
    public final String subtitle;
    public final String title;

    /** For an int id, such as a recording's. */
    public PlaybackItem(int id, String title, String mediaUrl, String subtitle, String coverUrl, boolean isLoading) {
        // The int id is widened to long and passed on, so an int id gives the same item as the
        // equal long.
        this((long) id, title, mediaUrl, subtitle, coverUrl, isLoading);
    }

    public PlaybackItem(long id, String title, String mediaUrl, String subtitle, String coverUrl, boolean isLoading) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(mediaUrl, "mediaUrl");
        this.id = id;
        this.title = title;
        this.mediaUrl = mediaUrl;
        this.subtitle = subtitle;
        this.coverUrl = coverUrl;
        this.isLoading = isLoading;
    }

    public PlaybackItem(long id, String title, String mediaUrl, String subtitle, String coverUrl, boolean isLoading, int mask, DefaultConstructorMarker marker) {
        // Mask bits swap arguments for defaults: 8 nulls subtitle, 16 nulls coverUrl, 32 forces
        // isLoading true. For example, mask 40 (8+32) gives a null subtitle and isLoading true
        // whatever was passed, and it keeps coverUrl.
        this(id, title, mediaUrl, (mask & 8) != 0 ? null : subtitle, (mask & 16) != 0 ? null : coverUrl, (mask & 32) != 0 ? true : isLoading);
    }
}
