// Stand-in for ExoMedia 4 (com.devbrackets.android:exomedia): audio-only playback through ExoPlayer 2.
package com.devbrackets.android.exomedia;

import android.content.Context;
import android.net.Uri;

import com.devbrackets.android.exomedia.core.exoplayer.ExoMediaPlayer;
import com.devbrackets.android.exomedia.listener.OnBufferUpdateListener;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.listener.OnSeekCompletionListener;

public class AudioPlayer {
    protected final ExoMediaPlayer mediaPlayer;
    private float left = 1f, right = 1f;

    public AudioPlayer(Context context) { mediaPlayer = new ExoMediaPlayer(context); }

    public void setOnPreparedListener(OnPreparedListener listener) { mediaPlayer.onPreparedListener = listener; }
    public void setOnCompletionListener(OnCompletionListener listener) { mediaPlayer.onCompletionListener = listener; }
    public void setOnErrorListener(OnErrorListener listener) { mediaPlayer.onErrorListener = listener; }
    public void setOnSeekCompletionListener(OnSeekCompletionListener listener) { mediaPlayer.onSeekCompletionListener = listener; }
    public void setOnBufferUpdateListener(OnBufferUpdateListener listener) { mediaPlayer.onBufferUpdateListener = listener; }

    /** Loads the source; playback starts with start() once prepared. */
    public void setDataSource(Uri uri) { mediaPlayer.setUri(uri); }
    public void start() { mediaPlayer.start(); }
    public void pause() { mediaPlayer.pause(); }
    public void stopPlayback() { mediaPlayer.stop(); }
    public void seekTo(long milliseconds) { mediaPlayer.seekTo(milliseconds); }
    public boolean isPlaying() { return mediaPlayer.isPlaying(); }
    public long getCurrentPosition() { return mediaPlayer.getCurrentPosition(); }
    public long getDuration() { return mediaPlayer.getDuration(); }
    public int getBufferPercentage() { return mediaPlayer.getBufferPercentage(); }
    public float getVolumeLeft() { return left; }
    public float getVolumeRight() { return right; }
    /** ExoPlayer has one gain, so the two channels are mixed to their mean. */
    public void setVolume(float left, float right) { this.left = left; this.right = right; mediaPlayer.setVolume((left + right) / 2f); }
    public void reset() { mediaPlayer.reset(); }
    public void release() { mediaPlayer.release(); }
}
