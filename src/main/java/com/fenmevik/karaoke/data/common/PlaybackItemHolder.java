/*
 * Adapts a PlaybackItem to the playlist library's PlaylistItem type. Both fields hold the single
 * wrapped item, and a null item is rejected.
 */
package com.fenmevik.karaoke.data.common;

import com.devbrackets.android.playlistcore.api.PlaylistItem;
import kotlin.jvm.internal.Intrinsics;

public final class PlaybackItemHolder implements PlaylistItem {
    public final PlaybackItem data;
    /** Same object as data. */
    public final PlaybackItem item;

    public PlaybackItemHolder(PlaybackItem playbackItem) {
        Intrinsics.checkNotNullParameter(playbackItem, "data");
        this.data = playbackItem;
        this.item = playbackItem;
    }
}
