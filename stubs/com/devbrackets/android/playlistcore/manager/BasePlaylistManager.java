// Stand-in for PlaylistCore (com.devbrackets.android:playlistcore): the playlist that screens control; playback runs in the service's handler.
package com.devbrackets.android.playlistcore.manager;

import android.app.Application;
import android.app.Service;
import android.content.Intent;

import com.devbrackets.android.playlistcore.api.MediaPlayerApi;
import com.devbrackets.android.playlistcore.api.PlaylistItem;
import com.devbrackets.android.playlistcore.components.playlisthandler.PlaylistHandler;
import com.devbrackets.android.playlistcore.data.MediaProgress;
import com.devbrackets.android.playlistcore.data.PlaybackState;
import com.devbrackets.android.playlistcore.listener.PlaylistListener;
import com.devbrackets.android.playlistcore.listener.ProgressListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BasePlaylistManager<I extends PlaylistItem> implements PlaylistListener<I>, ProgressListener {
    public static final long INVALID_ID = -1L;
    public static final int INVALID_POSITION = -1;
    public static final String ACTION_PLAY = "playlistcore.play", ACTION_PAUSE_PLAY = "playlistcore.pause_play",
            ACTION_NEXT = "playlistcore.next", ACTION_PREVIOUS = "playlistcore.previous", ACTION_STOP = "playlistcore.stop",
            ACTION_SEEK_STARTED = "playlistcore.seek_started", ACTION_SEEK_ENDED = "playlistcore.seek_ended",
            EXTRA_POSITION = "position", EXTRA_START_PAUSED = "start_paused";

    protected final Application application;
    protected final Class<? extends Service> mediaServiceClass;
    private long id = INVALID_ID;
    private PlaylistHandler<I> playlistHandler;
    private final List<MediaPlayerApi<I>> mediaPlayers = new ArrayList<>();
    private final List<WeakReference<PlaylistListener<I>>> playlistListeners = new CopyOnWriteArrayList<>();
    private final List<WeakReference<ProgressListener>> progressListeners = new CopyOnWriteArrayList<>();
    private PlaybackState currentPlaybackState = PlaybackState.STOPPED;
    private MediaProgress currentProgress;

    public BasePlaylistManager(Application application, Class<? extends Service> mediaServiceClass) {
        this.application = application;
        this.mediaServiceClass = mediaServiceClass;
    }

    public abstract int getCurrentPosition();
    public abstract void setCurrentPosition(int position);
    public abstract int getItemCount();
    public abstract I getItem(int position);

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public List<MediaPlayerApi<I>> getMediaPlayers() { return mediaPlayers; }
    public PlaylistHandler<I> getPlaylistHandler() { return playlistHandler; }
    public void setPlaylistHandler(PlaylistHandler<I> handler) { this.playlistHandler = handler; }
    public PlaybackState getCurrentPlaybackState() { return currentPlaybackState; }
    public MediaProgress getCurrentProgress() { return currentProgress; }

    public I getCurrentItem() {
        int position = getCurrentPosition();
        return position >= 0 && position < getItemCount() ? getItem(position) : null;
    }

    public boolean isNextAvailable() { return getCurrentPosition() + 1 < getItemCount(); }
    public boolean isPreviousAvailable() { return getCurrentPosition() > 0; }

    public I next() {
        if (isNextAvailable()) setCurrentPosition(getCurrentPosition() + 1);
        return getCurrentItem();
    }

    public I previous() {
        if (isPreviousAvailable()) setCurrentPosition(getCurrentPosition() - 1);
        return getCurrentItem();
    }

    public void reset() {
        invokeStop();
        id = INVALID_ID;
        setCurrentPosition(INVALID_POSITION);
    }

    public void registerPlaylistListener(PlaylistListener<I> listener) { playlistListeners.add(new WeakReference<>(listener)); }
    public void unRegisterPlaylistListener(PlaylistListener<I> listener) { removeRef(playlistListeners, listener); }
    public void registerProgressListener(ProgressListener listener) { progressListeners.add(new WeakReference<>(listener)); }
    public void unRegisterProgressListener(ProgressListener listener) { removeRef(progressListeners, listener); }

    private static <T> void removeRef(List<WeakReference<T>> list, T listener) {
        for (WeakReference<T> ref : list) {
            T value = ref.get();
            if (value == null || value == listener) list.remove(ref);
        }
    }

    /** Starts the current item at seekPosition; the service is started when it does not run yet. */
    public void play(long seekPosition, boolean startPaused) {
        if (getCurrentItem() == null) return;
        if (playlistHandler != null) playlistHandler.startItemPlayback(seekPosition, startPaused);
        else send(new Intent(ACTION_PLAY).putExtra(EXTRA_POSITION, seekPosition).putExtra(EXTRA_START_PAUSED, startPaused));
    }

    public void invokePausePlay() { if (playlistHandler != null) playlistHandler.togglePlayPause(); else send(new Intent(ACTION_PAUSE_PLAY)); }
    public void invokeNext() { if (playlistHandler != null) playlistHandler.next(); else send(new Intent(ACTION_NEXT)); }
    public void invokePrevious() { if (playlistHandler != null) playlistHandler.previous(); else send(new Intent(ACTION_PREVIOUS)); }
    public void invokeStop() { if (playlistHandler != null) playlistHandler.stop(); }
    public void invokeSeekStarted() { if (playlistHandler != null) playlistHandler.startSeek(); }
    public void invokeSeekEnded(long seekPosition) {
        if (playlistHandler != null) playlistHandler.seek(seekPosition);
        else send(new Intent(ACTION_SEEK_ENDED).putExtra(EXTRA_POSITION, seekPosition));
    }

    private void send(Intent intent) {
        intent.setClass(application, mediaServiceClass);
        application.startService(intent);
    }

    @Override
    public boolean onPlaylistItemChanged(I currentItem, boolean hasNext, boolean hasPrevious) {
        for (WeakReference<PlaylistListener<I>> ref : playlistListeners) {
            PlaylistListener<I> listener = ref.get();
            if (listener != null && listener.onPlaylistItemChanged(currentItem, hasNext, hasPrevious)) return true;
        }
        return false;
    }

    @Override
    public boolean onPlaybackStateChanged(PlaybackState playbackState) {
        currentPlaybackState = playbackState;
        for (WeakReference<PlaylistListener<I>> ref : playlistListeners) {
            PlaylistListener<I> listener = ref.get();
            if (listener != null && listener.onPlaybackStateChanged(playbackState)) return true;
        }
        return false;
    }

    @Override
    public boolean onProgressUpdated(MediaProgress mediaProgress) {
        currentProgress = mediaProgress;
        for (WeakReference<ProgressListener> ref : progressListeners) {
            ProgressListener listener = ref.get();
            if (listener != null && listener.onProgressUpdated(mediaProgress)) return true;
        }
        return false;
    }
}
