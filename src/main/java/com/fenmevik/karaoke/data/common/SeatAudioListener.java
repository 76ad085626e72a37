package com.fenmevik.karaoke.data.common;

import app.logging.LogHelper;
import text.StringFormatter;
import utils.StringHelpers;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public final class SeatAudioListener implements IMediaPlayer.OnErrorListener, IMediaPlayer.OnCompletionListener {
    public final int seatId;

    public SeatAudioListener(int seatId) {
        this.seatId = seatId;
    }

    @Override
    public void onCompletion(IMediaPlayer player) {
        StringHelpers.logMessage("[SeatAudioManager] onCompletion → reconnect " + this.seatId);
    }

    @Override
    public boolean onError(IMediaPlayer player, int what, int extra) {
        StringBuilder builder = StringFormatter.build("[SeatAudioManager] onError what=", what, " extra=", extra, " → reconnect ");
        LogHelper.appendAndLog(this.seatId, builder);
        // Returning true marks the error as handled, so the player does not follow it with
        // onCompletion.
        return true;
    }
}
