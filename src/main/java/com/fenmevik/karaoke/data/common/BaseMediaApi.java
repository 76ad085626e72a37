package com.fenmevik.karaoke.data.common;

import com.devbrackets.android.exomedia.listener.OnBufferUpdateListener;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.listener.OnSeekCompletionListener;
import com.devbrackets.android.playlistcore.api.MediaPlayerApi;
import com.devbrackets.android.playlistcore.listener.MediaStatusListener;

/**
 * A player that the playlist handler drives: it passes the player's prepared, completion, error,
 * seek and buffer events on to the handler's status listener. playing turns true once the item is
 * prepared; status holds the last buffered percent.
 */
public abstract class BaseMediaApi implements MediaPlayerApi<PlaybackItemHolder>, OnPreparedListener,
        OnCompletionListener, OnErrorListener, OnSeekCompletionListener, OnBufferUpdateListener {
    public boolean playing;
    public int status;
    public MediaStatusListener<PlaybackItemHolder> statusListener;

    @Override
    public void setMediaStatusListener(MediaStatusListener<PlaybackItemHolder> listener) {
        this.statusListener = listener;
    }

    @Override
    public void onPrepared() {
        playing = true;
        if (statusListener != null) {
            statusListener.onPrepared(this);
        }
    }

    @Override
    public void onCompletion() {
        if (statusListener != null) {
            statusListener.onCompletion(this);
        }
    }

    @Override
    public boolean onError(Exception e) {
        return statusListener != null && statusListener.onError(this);
    }

    @Override
    public void onSeekComplete() {
        if (statusListener != null) {
            statusListener.onSeekComplete(this);
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {
        status = percent;
        if (statusListener != null) {
            statusListener.onBufferingUpdate(this, percent);
        }
    }
}
