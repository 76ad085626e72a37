package app.room.ui;

import android.media.MediaPlayer;

/**
 * Starts a sound effect as soon as AudioPlayer's asynchronous preparation is done.
 */
public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }
}
