// Stand-in for PlaylistCore (com.devbrackets.android:playlistcore): the service that runs playback for a playlist manager.
package com.devbrackets.android.playlistcore.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.devbrackets.android.playlistcore.api.PlaylistItem;
import com.devbrackets.android.playlistcore.components.playlisthandler.PlaylistHandler;
import com.devbrackets.android.playlistcore.manager.BasePlaylistManager;

/**
 * Sets up its handler in onCreate, turns each intent's action into one handler call, ignores
 * intents without an action, and tears the handler down in onDestroy.
 */
public abstract class BasePlaylistService<I extends PlaylistItem, M extends BasePlaylistManager<I>> extends Service {
    protected PlaylistHandler<I> playlistHandler;

    public abstract M getPlaylistManager();
    public abstract PlaylistHandler<I> newPlaylistHandler();

    public PlaylistHandler<I> getPlaylistHandler() { return playlistHandler; }

    @Override public void onCreate() {
        super.onCreate();
        playlistHandler = newPlaylistHandler();
        playlistHandler.setup(this);
    }

    @Override public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent == null ? null : intent.getAction();
        if (action == null) return START_NOT_STICKY;
        switch (action) {
            case BasePlaylistManager.ACTION_PLAY:
                playlistHandler.startItemPlayback(intent.getLongExtra(BasePlaylistManager.EXTRA_POSITION, 0), intent.getBooleanExtra(BasePlaylistManager.EXTRA_START_PAUSED, false));
                break;
            case BasePlaylistManager.ACTION_PAUSE_PLAY: playlistHandler.togglePlayPause(); break;
            case BasePlaylistManager.ACTION_NEXT: playlistHandler.next(); break;
            case BasePlaylistManager.ACTION_PREVIOUS: playlistHandler.previous(); break;
            case BasePlaylistManager.ACTION_STOP: playlistHandler.stop(); break;
            case BasePlaylistManager.ACTION_SEEK_STARTED: playlistHandler.startSeek(); break;
            case BasePlaylistManager.ACTION_SEEK_ENDED: playlistHandler.seek(intent.getLongExtra(BasePlaylistManager.EXTRA_POSITION, 0)); break;
            default: break;
        }
        return START_NOT_STICKY;
    }

    @Override public IBinder onBind(Intent intent) { return null; }

    @Override public void onDestroy() {
        if (playlistHandler != null) playlistHandler.tearDown();
        super.onDestroy();
    }
}
