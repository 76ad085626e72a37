/*
 * Adapts an ExoMedia VideoView to a playlist's media-player contract. Playback calls are forwarded
 * to the view, and playlist item changes are mirrored onto its VideoControls. At construction the
 * adapter registers itself as the view's error, prepared, completion, seek-completion and buffer
 * listener. The inherited playing flag and status value decide what the position, duration and
 * buffer getters report, and playItem resets both before loading a new URI.
 */
package com.fenmevik.karaoke.data.common;

import kotlin.jvm.internal.Intrinsics;
import android.net.Uri;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.devbrackets.android.exomedia.ui.widget.VideoControls;
import com.devbrackets.android.exomedia.ui.widget.VideoControlsCore;
import com.devbrackets.android.playlistcore.data.PlaybackState;
import com.devbrackets.android.playlistcore.listener.PlaylistListener;


public final class VideoPlayerAdapter extends BaseMediaApi implements PlaylistListener<PlaybackItemHolder> {
    public final VideoView videoView;

    public VideoPlayerAdapter(VideoView videoView) {
        Intrinsics.checkNotNullParameter(videoView, "videoView");
        this.videoView = videoView;
        // Registered before any item plays, so the callbacks see events from the first URI set by
        // playItem.
        videoView.setOnErrorListener(this);
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnSeekCompletionListener(this);
        videoView.setOnBufferUpdateListener(this);
    }

    @Override
    public final boolean onPlaylistItemChanged(PlaybackItemHolder item, boolean hasNext, boolean hasPrevious) {
        VideoControlsHolder:
        {
        }
        VideoControls videoControls;
        String str;
        String str2;
        PlaybackItemHolder playbackItemHolder = (PlaybackItemHolder) item;
        VideoControlsCore videoControls2 = this.videoView.getVideoControls();
        // Only full VideoControls have title and button setters; other or missing controls leave
        // the UI untouched, and the method returns false either way.
        if (videoControls2 instanceof VideoControls) {
            videoControls = (VideoControls) videoControls2;
        } else {
            videoControls = null;
        }
        if (videoControls == null) {
            return false;
        }
        // A null item gives an empty title and description; for an item, a missing subtitle falls
        // back to the same fixed label shown as the subtitle line.
        if (playbackItemHolder == null || (str = playbackItemHolder.item.title) == null) {
            str = "";
        }
        videoControls.setTitle(str);
        videoControls.setSubTitle(playbackItemHolder != null ? "SongStage" : "");
        if (playbackItemHolder == null) {
            str2 = "";
        } else if ((str2 = playbackItemHolder.item.subtitle) == null) {
            str2 = "SongStage";
        }
        videoControls.setDescription(str2);
        videoControls.setPreviousButtonEnabled(hasPrevious);
        videoControls.setNextButtonEnabled(hasNext);
        return false;
    }

    @Override
    public final boolean onPlaybackStateChanged(PlaybackState playbackState) {
        Intrinsics.checkNotNullParameter(playbackState, "playbackState");
        return false;
    }

    @Override
    public final int getBufferedPercent() {
        // playItem resets status to 0 for each new item.
        return this.status;
    }

    @Override
    public final long getCurrentPosition() {
        // While playing is false, position and duration read 0 without querying the view.
        if (this.playing) {
            return (long) this.videoView.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public final long getDuration() {
        if (this.playing) {
            return (long) this.videoView.getDuration();
        }
        return 0;
    }

    @Override
    public final boolean handlesItem(PlaybackItemHolder item) {
        // Items still flagged as loading are declined.
        return !item.item.isLoading;
    }

    @Override
    public final boolean isPlaying() {
        return this.videoView.isPlaying();
    }

    @Override
    public final void pause() {
        this.videoView.pause();
    }

    @Override
    public final void play() {
        this.videoView.start();
    }

    @Override
    public final void playItem(PlaybackItemHolder item) {
        PlaybackItemHolder playbackItemHolder = (PlaybackItemHolder) item;
        // Clearing playing first keeps position and duration at 0 until the new item is marked
        // playing again.
        this.playing = false;
        this.status = 0;
        this.videoView.setVideoURI(Uri.parse(playbackItemHolder.item.mediaUrl));
    }

    @Override
    public final void release() {
        VideoView videoView2 = this.videoView;
        // Besides suspending the view, clears keep-screen-on and sets any controls to the
        // not-playing state.
        videoView2.suspend();
        videoView2.setKeepScreenOn(false);
        VideoControlsCore controls = videoView2.getVideoControls();
        if (controls != null) {
            controls.updatePlaybackState(false);
        }
    }

    /**
     * Intentionally empty; teardown happens in stop and release.
     */
    @Override
    public final void reset() {
    }

    @Override
    public final void seekTo(long position) {
        long target = (int) position;
        VideoView videoView2 = this.videoView;
        VideoControlsCore controls = videoView2.getVideoControls();
        if (controls != null) {
            controls.showLoading(false);
        }
        videoView2.seekTo(target);
    }

    @Override
    public final void setVolume(float left, float right) {
        // The view has one volume, so the channels are averaged: left 0.2 and right 0.6 give 0.4.
        this.videoView.setVolume((left + right) / 2);
    }

    @Override
    public final void stop() {
        this.videoView.stopPlayback();
    }
}
