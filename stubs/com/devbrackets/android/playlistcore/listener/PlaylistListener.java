// Stand-in for PlaylistCore (com.devbrackets.android:playlistcore): item and state changes of a playlist.
package com.devbrackets.android.playlistcore.listener;

import com.devbrackets.android.playlistcore.api.PlaylistItem;
import com.devbrackets.android.playlistcore.data.PlaybackState;

public interface PlaylistListener<I extends PlaylistItem> {
    boolean onPlaylistItemChanged(I currentItem, boolean hasNext, boolean hasPrevious);
    boolean onPlaybackStateChanged(PlaybackState playbackState);
}
