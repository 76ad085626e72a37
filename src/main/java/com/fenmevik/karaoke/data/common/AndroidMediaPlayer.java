/*
 * Adapts a media player object to the PlayerBase contract for audio items. The constructor builds
 * the player on the application context and stores this adapter in five fields of its listenerMux
 * before the player's setup calls run. playItem clears prepared and status, points the player at
 * the item's URL and starts an asynchronous prepare. Until prepared is set again, position and
 * duration both read as 0.
 */
package com.fenmevik.karaoke.data.common;

import android.content.Context;
import android.net.Uri;

public final class AndroidMediaPlayer extends PlayerBase {
    public final o8.a_2 player;

    public AndroidMediaPlayer(Context context) {
        super();
        Context applicationContext = context.getApplicationContext();
        this.player = new o8.a_2(applicationContext, null, 2, null);
        p8.b_2 listenerMux = this.player.b;
        listenerMux.g = this;
        listenerMux.c = this;
        listenerMux.d = this;
        listenerMux.f = this;
        listenerMux.e = this;
        this.player.a.b(context);
        this.player.d();
        listenerMux.i = new oe.j_2(null);
    }

    @Override
    public final boolean handlesItem(g9.a_2 item) {
        PlaybackItemHolder playbackItemHolder = (PlaybackItemHolder) item;
        // Audio items map to 1 and are accepted; every other item maps to 2 and is refused.
        return (playbackItemHolder.item.isAudio ? 1 : 2) == 1;
    }

    @Override
    public final int getStatus() {
        return status;
    }

    @Override
    public final long getPosition() {
        // Reads 0 until prepared is set again, because every playItem call clears it first.
        if (prepared) {
            return this.player.a.getCurrentPosition();
        }
        return 0L;
    }

    @Override
    public final long getDuration() {
        if (prepared) {
            return this.player.getDuration();
        }
        return 0L;
    }

    @Override
    public final boolean isReady() {
        // Answered by isPlaying, not by the prepared flag.
        return this.player.a.isPlaying();
    }

    @Override
    public final void reset() {
        this.player.reset();
    }

    @Override
    public final void pause() {
        this.player.pause();
    }

    @Override
    public final void release() {
        this.player.release();
    }

    @Override
    public final void seekTo(long position) {
        // The int cast truncates positions beyond Integer.MAX_VALUE.
        this.player.seekTo((int) position);
    }

    @Override
    public final void playItem(g9.a_2 item) {
        PlaybackItemHolder playbackItemHolder = (PlaybackItemHolder) item;
        o8.a_2 mediaPlayer = this.player;
        try {
            // Clearing prepared and status first means that if setting the source or preparing
            // throws, the exception is dropped and the adapter keeps reporting position and
            // duration 0.
            prepared = false;
            status = 0;
            mediaPlayer.e(Uri.parse(playbackItemHolder.item.mediaUrl));
            mediaPlayer.prepareAsync();
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void setScale(float leftVolume, float rightVolume) {
        this.player.setVolume(leftVolume, rightVolume);
    }

    @Override
    public final void start() {
        this.player.start();
    }

    @Override
    public final void stop() {
        this.player.c();
    }
}
