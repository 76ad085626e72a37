/*
 * Logs completion and error callbacks from one seat's media player and tags each message with the
 * seat id.
 */
package com.fenmevik.karaoke.data.common;

import app.logging.LogHelper;
import app.text.StringFormatter;
import app.binding.view.AppUtilsKt;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public final class SeatAudioListener implements IMediaPlayer.OnErrorListener, IMediaPlayer.OnCompletionListener {
    public final int seatId;

    public SeatAudioListener(int seatId) {
        this.seatId = seatId;
    }

    @Override
    public void onCompletion(IMediaPlayer player) {
        // Completion is only logged; this listener does not act on the player.
        AppUtilsKt.logMessage("[SeatAudioManager] onCompletion → reconnect " + this.seatId);
    }

    @Override
    public boolean onError(IMediaPlayer player, int what, int extra) {
        StringBuilder builder = StringFormatter.build("[SeatAudioManager] onError what=", what, " extra=", extra, " → reconnect ");
        // appendAndLog receives the seat id together with the prefix built from what and extra.
        LogHelper.appendAndLog(this.seatId, builder);
        // Returning true reports the error as handled, so the player does not go on to call
        // onCompletion for it.
        return true;
    }
}
