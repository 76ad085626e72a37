// Stand-in for PlaylistCore (com.devbrackets.android:playlistcore): player events reported to the handler.
package com.devbrackets.android.playlistcore.listener;

import com.devbrackets.android.playlistcore.api.MediaPlayerApi;
import com.devbrackets.android.playlistcore.api.PlaylistItem;

public interface MediaStatusListener<I extends PlaylistItem> {
    void onPrepared(MediaPlayerApi<I> mediaPlayer);
    void onBufferingUpdate(MediaPlayerApi<I> mediaPlayer, int percent);
    void onSeekComplete(MediaPlayerApi<I> mediaPlayer);
    void onCompletion(MediaPlayerApi<I> mediaPlayer);
    boolean onError(MediaPlayerApi<I> mediaPlayer);
}
