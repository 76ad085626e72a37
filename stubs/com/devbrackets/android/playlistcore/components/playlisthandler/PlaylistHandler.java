// Stand-in for PlaylistCore (com.devbrackets.android:playlistcore): what the service does for the manager's commands.
package com.devbrackets.android.playlistcore.components.playlisthandler;

import android.app.Service;

import com.devbrackets.android.playlistcore.api.MediaPlayerApi;
import com.devbrackets.android.playlistcore.api.PlaylistItem;

public abstract class PlaylistHandler<I extends PlaylistItem> {
    public abstract void setup(Service service);
    public abstract void tearDown();
    public abstract void startItemPlayback(long positionMillis, boolean startPaused);
    public abstract void togglePlayPause();
    public abstract void play();
    public abstract void pause();
    public abstract void next();
    public abstract void previous();
    public abstract void stop();
    public abstract void startSeek();
    public abstract void seek(long positionMillis);
    public abstract MediaPlayerApi<I> getCurrentMediaPlayer();
    public abstract void updateMediaControls();
}
