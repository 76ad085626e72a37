// Stand-in for PlaylistCore (com.devbrackets.android:playlistcore): plays the manager's items on the first player that handles them.
package com.devbrackets.android.playlistcore.components.playlisthandler;

import android.app.Service;
import android.os.Handler;
import android.os.Looper;

import com.devbrackets.android.playlistcore.api.MediaPlayerApi;
import com.devbrackets.android.playlistcore.api.PlaylistItem;
import com.devbrackets.android.playlistcore.data.MediaProgress;
import com.devbrackets.android.playlistcore.data.PlaybackState;
import com.devbrackets.android.playlistcore.listener.MediaStatusListener;
import com.devbrackets.android.playlistcore.manager.BasePlaylistManager;

public class DefaultPlaylistHandler<I extends PlaylistItem, M extends BasePlaylistManager<I>> extends PlaylistHandler<I> implements MediaStatusListener<I> {
    protected final M playlistManager;
    protected Service service;
    protected MediaPlayerApi<I> currentMediaPlayer;
    protected PlaybackState state = PlaybackState.STOPPED;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MediaProgress progress = new MediaProgress(0, 0, 0);
    private long pendingSeek = -1;
    private boolean startPaused;
    private final Runnable tick = new Runnable() {
        @Override public void run() {
            MediaPlayerApi<I> player = currentMediaPlayer;
            if (player == null) return;
            progress.update(player.getCurrentPosition(), player.getBufferedPercent(), player.getDuration());
            playlistManager.onProgressUpdated(progress);
            if (state == PlaybackState.PLAYING) handler.postDelayed(this, 1000L);
        }
    };

    /**
     * Only the manager is taken here; PlaylistCore's handler also takes providers for images, the
     * notification, the media session and audio focus, none of which this stub has.
     */
    public DefaultPlaylistHandler(M playlistManager) { this.playlistManager = playlistManager; }

    @Override public void setup(Service service) { this.service = service; playlistManager.setPlaylistHandler(this); }

    @Override public void tearDown() {
        stopPlayer();
        if (playlistManager.getPlaylistHandler() == this) playlistManager.setPlaylistHandler(null);
        service = null;
    }

    @Override public MediaPlayerApi<I> getCurrentMediaPlayer() { return currentMediaPlayer; }

    @Override public void startItemPlayback(long positionMillis, boolean startPaused) {
        I item = playlistManager.getCurrentItem();
        stopPlayer();
        playlistManager.onPlaylistItemChanged(item, playlistManager.isNextAvailable(), playlistManager.isPreviousAvailable());
        if (item == null) { setState(PlaybackState.STOPPED); return; }
        for (MediaPlayerApi<I> player : playlistManager.getMediaPlayers()) {
            if (player.handlesItem(item)) { currentMediaPlayer = player; break; }
        }
        if (currentMediaPlayer == null) { setState(PlaybackState.ERROR); return; }
        this.pendingSeek = positionMillis;
        this.startPaused = startPaused;
        currentMediaPlayer.setMediaStatusListener(this);
        setState(PlaybackState.PREPARING);
        currentMediaPlayer.playItem(item);
    }

    @Override public void togglePlayPause() { if (state == PlaybackState.PLAYING) pause(); else play(); }

    @Override public void play() {
        if (currentMediaPlayer == null) { startItemPlayback(0, false); return; }
        currentMediaPlayer.play();
        setState(PlaybackState.PLAYING);
    }

    @Override public void pause() {
        if (currentMediaPlayer != null) currentMediaPlayer.pause();
        setState(PlaybackState.PAUSED);
    }

    @Override public void next() { if (playlistManager.isNextAvailable()) { playlistManager.next(); startItemPlayback(0, false); } }

    @Override public void previous() { if (playlistManager.isPreviousAvailable()) { playlistManager.previous(); startItemPlayback(0, false); } }

    @Override public void stop() {
        stopPlayer();
        setState(PlaybackState.STOPPED);
        if (service != null) service.stopSelf();
    }

    @Override public void startSeek() { if (currentMediaPlayer != null) setState(PlaybackState.SEEKING); }

    @Override public void seek(long positionMillis) {
        if (currentMediaPlayer == null) return;
        setState(PlaybackState.SEEKING);
        currentMediaPlayer.seekTo(positionMillis);
    }

    @Override public void updateMediaControls() {
        playlistManager.onPlaylistItemChanged(playlistManager.getCurrentItem(), playlistManager.isNextAvailable(), playlistManager.isPreviousAvailable());
    }

    private void stopPlayer() {
        handler.removeCallbacks(tick);
        if (currentMediaPlayer != null) { currentMediaPlayer.stop(); currentMediaPlayer.reset(); }
        currentMediaPlayer = null;
    }

    protected void setState(PlaybackState newState) {
        state = newState;
        playlistManager.onPlaybackStateChanged(newState);
        handler.removeCallbacks(tick);
        if (newState == PlaybackState.PLAYING) handler.post(tick);
    }

    @Override public void onPrepared(MediaPlayerApi<I> mediaPlayer) {
        if (pendingSeek > 0) mediaPlayer.seekTo(pendingSeek);
        pendingSeek = -1;
        if (startPaused) { startPaused = false; setState(PlaybackState.PAUSED); } else play();
    }

    @Override public void onBufferingUpdate(MediaPlayerApi<I> mediaPlayer, int percent) {
        progress.update(mediaPlayer.getCurrentPosition(), percent, mediaPlayer.getDuration());
        playlistManager.onProgressUpdated(progress);
    }

    @Override public void onSeekComplete(MediaPlayerApi<I> mediaPlayer) { setState(mediaPlayer.isPlaying() ? PlaybackState.PLAYING : PlaybackState.PAUSED); }

    /** At the end of an item the next one starts; after the last one playback stops. */
    @Override public void onCompletion(MediaPlayerApi<I> mediaPlayer) {
        if (playlistManager.isNextAvailable()) next(); else { stopPlayer(); setState(PlaybackState.STOPPED); }
    }

    @Override public boolean onError(MediaPlayerApi<I> mediaPlayer) {
        stopPlayer();
        setState(PlaybackState.ERROR);
        return false;
    }
}
