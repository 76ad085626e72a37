// Stand-in for ExoMedia 4 (com.devbrackets.android:exomedia): controls overlay of a VideoView; a tap toggles play/pause through the button listener.
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.devbrackets.android.exomedia.ui.listener.VideoControlsButtonListener;

public class VideoControls extends RelativeLayout implements VideoControlsCore {
    protected VideoView videoView;
    protected VideoControlsButtonListener buttonListener;
    protected CharSequence title, subTitle, description;
    protected boolean previousEnabled, nextEnabled, previousRemoved = true, nextRemoved = true, playing;
    protected long position, duration;
    protected int bufferPercent;
    protected boolean loading;

    public VideoControls(Context context) { this(context, null); }

    public VideoControls(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (buttonListener != null && buttonListener.onPlayPauseClicked()) return;
            if (videoView == null) return;
            if (videoView.isPlaying()) videoView.pause(); else videoView.start();
        });
    }

    public VideoView getVideoView() { return videoView; }
    /**
     * Title, subtitle and description are only stored in this stub; ExoMedia's controls show them
     * in their text views.
     */
    public void setTitle(CharSequence title) { this.title = title; }
    public void setSubTitle(CharSequence subTitle) { this.subTitle = subTitle; }
    public void setDescription(CharSequence description) { this.description = description; }
    public void setPreviousButtonEnabled(boolean enabled) { previousEnabled = enabled; }
    public void setNextButtonEnabled(boolean enabled) { nextEnabled = enabled; }
    public void setPreviousButtonRemoved(boolean removed) { previousRemoved = removed; }
    public void setNextButtonRemoved(boolean removed) { nextRemoved = removed; }
    public void setButtonListener(VideoControlsButtonListener listener) { buttonListener = listener; }

    @Override public void onAttachedToView(VideoView view) { videoView = view; }
    @Override public void onDetachedFromView(VideoView view) { if (videoView == view) videoView = null; }
    /**
     * Only the flags change here; ExoMedia's controls also swap the play/pause button image to
     * match the new state.
     */
    @Override public void updatePlaybackState(boolean isPlaying) { playing = isPlaying; loading = false; }
    /** Marks the controls as waiting for the player; an initial load also shows them. */
    @Override public void showLoading(boolean initialLoad) { loading = true; if (initialLoad) show(); }
    @Override public void updateProgress(long position, long duration, int bufferPercent) {
        this.position = position;
        this.duration = duration;
        this.bufferPercent = bufferPercent;
    }
    @Override public void show() { setVisibility(View.VISIBLE); }
    @Override public void hide(boolean delayed) { if (delayed) postDelayed(() -> setVisibility(View.GONE), 2000L); else setVisibility(View.GONE); }
    @Override public boolean isVisible() { return getVisibility() == View.VISIBLE; }
}
