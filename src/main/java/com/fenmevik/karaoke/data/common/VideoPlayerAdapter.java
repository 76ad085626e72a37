package com.fenmevik.karaoke.data.common;

import kotlin.jvm.internal.Intrinsics;
import android.net.Uri;

import com.devbrackets.android.exomedia.ui.widget.VideoView;


/**
 * Adapts a VideoView to the player interface. The constructor registers this adapter for error,
 * prepared, completion, seek-completion and buffer-update callbacks.
 */
public final class VideoPlayerAdapter extends PlayerBase implements o9.a_2 {
    public final VideoView videoView;

    public VideoPlayerAdapter(VideoView videoView) {
        Intrinsics.checkNotNullParameter(videoView, "videoView");
        this.videoView = videoView;
        videoView.setOnErrorListener(this);
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnSeekCompletionListener(this);
        videoView.setOnBufferUpdateListener(this);
    }

    @Override
    public final boolean A(g9.a_2 item, boolean hasNext, boolean hasPrevious) {
        VideoControlsHolder:
        {
        }
        e9.b_2 videoControls;
        String str;
        String str2;
        PlaybackItemHolder playbackItemHolder = (PlaybackItemHolder) item;
        e9.c_2 videoControls2 = this.videoView.getVideoControls();
        if (videoControls2 instanceof e9.b_2) {
            videoControls = (e9.b_2) videoControls2;
        } else {
            videoControls = null;
        }
        // Nothing is updated unless the controls are an e9.b_2. This method returns false on every
        // path.
        if (videoControls == null) {
            return false;
        }
        // A null item or a null title shows an empty title.
        if (playbackItemHolder == null || (str = playbackItemHolder.item.title) == null) {
            str = "";
        }
        videoControls.setTitle(str);
        videoControls.setSubTitle(playbackItemHolder != null ? "SongStage" : "");
        // A null item clears the description. An item with no description falls back to
        // "SongStage".
        if (playbackItemHolder == null) {
            str2 = "";
        } else if ((str2 = playbackItemHolder.item.description) == null) {
            str2 = "SongStage";
        }
        videoControls.setDescription(str2);
        videoControls.setPreviousButtonEnabled(hasPrevious);
        videoControls.setNextButtonEnabled(hasNext);
        return false;
    }

    @Override
    public final boolean Z(n9.c_2 playbackState) {
        Intrinsics.checkNotNullParameter(playbackState, "playbackState");
        return false;
    }

    @Override
    public final int a() {
        return this.status;
    }

    @Override
    public final long b() {
        // Position and duration read as 0 while playing is false, without asking the view.
        if (this.playing) {
            return (long) this.videoView.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public final long d() {
        if (this.playing) {
            return (long) this.videoView.getDuration();
        }
        return 0;
    }

    @Override
    public final boolean e(g9.a_2 item) {
        return !((PlaybackItemHolder) item).item.audio;
    }

    @Override
    public final boolean f() {
        return this.videoView.b();
    }

    @Override
    public final void g() {
        this.videoView.c(false);
    }

    @Override
    public final void h() {
        this.videoView.e();
    }

    @Override
    public final void i(g9.a_2 item) {
        PlaybackItemHolder playbackItemHolder = (PlaybackItemHolder) item;
        // Resets playing and status before the new URI is set, so b() and d() return 0 from here
        // on.
        this.playing = false;
        this.status = 0;
        this.videoView.setVideoURI(Uri.parse(playbackItemHolder.item.url));
    }

    @Override
    public final void j() {
        VideoView videoView2 = this.videoView;
        videoView2.f.a();
        videoView2.getVideoViewImpl().e();
        videoView2.setKeepScreenOn(false);
        e9.c_2 controls = videoView2.p;
        if (controls != null) {
            ((e9.b_2) controls).m(false);
        }
    }

    @Override
    public final void k() {
    }

    @Override
    public final void m(long position) {
        // Narrows the position to int before seeking, so large values wrap. For example,
        // 2147483648 ms becomes -2147483648.
        long target = (int) position;
        VideoView videoView2 = this.videoView;
        e9.c_2 controls = videoView2.p;
        if (controls != null) {
            controls.b(false);
        }
        videoView2.getVideoViewImpl().seekTo(target);
    }

    @Override
    public final void n(float left, float right) {
        // Both channels collapse to their mean. For example, 0.2 and 0.8 give 0.5.
        this.videoView.setVolume((left + right) / 2);
    }

    @Override
    public final void o() {
        this.videoView.f(true);
    }
}
