// Stand-in for ExoMedia 4 (com.devbrackets.android:exomedia): a video surface played through ExoPlayer 2.
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.RelativeLayout;

import com.devbrackets.android.exomedia.core.exoplayer.ExoMediaPlayer;
import com.devbrackets.android.exomedia.listener.OnBufferUpdateListener;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.listener.OnSeekCompletionListener;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

public class VideoView extends RelativeLayout {
    protected final ExoMediaPlayer mediaPlayer;
    protected VideoControlsCore videoControls;
    /**
     * The flag is stored but never read in this stub, so start never asks for audio focus, unlike
     * ExoMedia, where start first requests focus when the flag is set.
     */
    protected boolean handleAudioFocus = true;

    public VideoView(Context context) { this(context, null); }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextureView surface = new TextureView(context);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mediaPlayer = new ExoMediaPlayer(context);
        mediaPlayer.setVideoTextureView(surface);
    }

    public void setControls(VideoControlsCore controls) {
        if (videoControls != null) videoControls.onDetachedFromView(this);
        videoControls = controls;
        if (controls != null) controls.onAttachedToView(this);
    }

    public VideoControlsCore getVideoControls() { return videoControls; }
    public void setHandleAudioFocus(boolean handle) { handleAudioFocus = handle; }
    public void setAnalyticsListener(AnalyticsListener listener) { mediaPlayer.setAnalyticsListener(listener); }
    public void setOnPreparedListener(OnPreparedListener listener) { mediaPlayer.onPreparedListener = listener; }
    public void setOnCompletionListener(OnCompletionListener listener) { mediaPlayer.onCompletionListener = listener; }
    public void setOnErrorListener(OnErrorListener listener) { mediaPlayer.onErrorListener = listener; }
    public void setOnSeekCompletionListener(OnSeekCompletionListener listener) { mediaPlayer.onSeekCompletionListener = listener; }
    public void setOnBufferUpdateListener(OnBufferUpdateListener listener) { mediaPlayer.onBufferUpdateListener = listener; }

    public void setVideoURI(Uri uri) {
        mediaPlayer.setUri(uri);
        if (videoControls != null) videoControls.updateProgress(0, 0, 0);
    }

    public void start() {
        mediaPlayer.start();
        setKeepScreenOn(true);
        if (videoControls != null) videoControls.updatePlaybackState(true);
    }

    public void pause() {
        mediaPlayer.pause();
        setKeepScreenOn(false);
        if (videoControls != null) videoControls.updatePlaybackState(false);
    }

    public void stopPlayback() {
        mediaPlayer.stop();
        setKeepScreenOn(false);
        if (videoControls != null) videoControls.updatePlaybackState(false);
    }

    /** Releases the player of the current item; the controls stay attached. */
    public void suspend() {
        mediaPlayer.release();
        setKeepScreenOn(false);
        if (videoControls != null) videoControls.updatePlaybackState(false);
    }

    public void seekTo(long milliseconds) { mediaPlayer.seekTo(milliseconds); }
    public boolean isPlaying() { return mediaPlayer.isPlaying(); }
    public long getCurrentPosition() { return mediaPlayer.getCurrentPosition(); }
    public long getDuration() { return mediaPlayer.getDuration(); }
    public int getBufferPercentage() { return mediaPlayer.getBufferPercentage(); }
    /**
     * Always returns true in this stub, whereas ExoMedia returns the result reported by the
     * underlying player.
     */
    public boolean setVolume(float volume) { mediaPlayer.setVolume(volume); return true; }
    public void reset() { mediaPlayer.reset(); }
    public void release() { setControls(null); mediaPlayer.release(); }
}
