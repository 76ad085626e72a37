package com.fenmevik.karaoke.data.common;

import com.devbrackets.android.playlistcore.api.PlaylistItem;
import kotlin.jvm.internal.Intrinsics;

public final class PlaybackItemHolder implements PlaylistItem {
    public final PlaybackItem data;

    /**
     * Rejects a null item, so data is never null.
     */
    public PlaybackItemHolder(PlaybackItem playbackItem) {
        Intrinsics.checkNotNullParameter(playbackItem, "data");
        this.data = playbackItem;
    }
}
