// Stand-in for PlaylistCore (com.devbrackets.android:playlistcore): a player the playlist handler drives.
package com.devbrackets.android.playlistcore.api;

import com.devbrackets.android.playlistcore.listener.MediaStatusListener;

public interface MediaPlayerApi<I extends PlaylistItem> {
    boolean isPlaying();
    long getCurrentPosition();
    long getDuration();
    int getBufferedPercent();
    void play();
    void pause();
    void stop();
    void reset();
    void release();
    void setVolume(float left, float right);
    void seekTo(long milliseconds);
    void setMediaStatusListener(MediaStatusListener<I> listener);
    boolean handlesItem(I item);
    void playItem(I item);
}
