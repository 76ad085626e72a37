// Stand-in for ExoMedia 4 (com.devbrackets.android:exomedia): wraps an ExoPlayer 2 and reports its events to the ExoMedia listeners.
package com.devbrackets.android.exomedia.core.exoplayer;

import android.content.Context;
import android.net.Uri;
import android.view.TextureView;

import com.devbrackets.android.exomedia.listener.OnBufferUpdateListener;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.listener.OnSeekCompletionListener;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

public class ExoMediaPlayer implements Player.Listener {
    public final ExoPlayer player;
    public OnPreparedListener onPreparedListener;
    public OnCompletionListener onCompletionListener;
    public OnErrorListener onErrorListener;
    public OnSeekCompletionListener onSeekCompletionListener;
    public OnBufferUpdateListener onBufferUpdateListener;
    private boolean prepared;
    private int lastBuffer = -1;

    public ExoMediaPlayer(Context context) {
        player = new ExoPlayer.Builder(context.getApplicationContext()).build();
        player.addListener(this);
    }

    public void setVideoTextureView(TextureView view) { player.setVideoTextureView(view); }
    public void setAnalyticsListener(AnalyticsListener listener) { if (listener != null) player.addAnalyticsListener(listener); }

    /** A null uri clears the source. */
    public void setUri(Uri uri) {
        prepared = false;
        lastBuffer = -1;
        player.stop();
        player.clearMediaItems();
        if (uri == null) return;
        player.setMediaItem(MediaItem.fromUri(uri));
        player.prepare();
    }

    public boolean isPrepared() { return prepared; }
    public void start() { player.setPlayWhenReady(true); }
    public void pause() { player.setPlayWhenReady(false); }
    public void stop() { player.stop(); prepared = false; }
    public void seekTo(long ms) { player.seekTo(ms); }
    public boolean isPlaying() { return player.isPlaying(); }
    public long getCurrentPosition() { return prepared ? player.getCurrentPosition() : 0L; }
    public long getDuration() { return prepared ? Math.max(0L, player.getDuration()) : 0L; }
    public int getBufferPercentage() { return player.getBufferedPercentage(); }
    public void setVolume(float volume) { player.setVolume(volume); }
    public void reset() { setUri(null); }
    public void release() { player.removeListener(this); player.release(); prepared = false; }

    @Override public void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_READY && !prepared) {
            prepared = true;
            if (onPreparedListener != null) onPreparedListener.onPrepared();
        } else if (state == Player.STATE_ENDED) {
            player.setPlayWhenReady(false);
            if (onCompletionListener != null) onCompletionListener.onCompletion();
        }
        int buffer = player.getBufferedPercentage();
        if (buffer != lastBuffer && onBufferUpdateListener != null) { lastBuffer = buffer; onBufferUpdateListener.onBufferingUpdate(buffer); }
    }

    @Override public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        if (reason == Player.DISCONTINUITY_REASON_SEEK && onSeekCompletionListener != null) onSeekCompletionListener.onSeekComplete();
    }

    @Override public void onPlayerError(PlaybackException error) {
        prepared = false;
        if (onErrorListener != null) onErrorListener.onError(error);
    }
}
