/*
 * Handles MediaPlayer errors for three owners, picked by kind: the duet player on SingActivity,
 * the duet player on SingVideoActivity, or an AudioPlayer. The first two drop their player and
 * clear related flags. The AudioPlayer forwards the error and releases itself.
 */
package app.sing;

import android.media.MediaPlayer;

import com.fenmevik.karaoke.ui.screen.sing.SingActivity;
import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;

import app.player.ErrorReporter;
import app.room.ui.AudioPlayer;

public final class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
    public final int kind;
    public final Object owner;

    public PlaybackErrorListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        int variant = this.kind;
        Object obj = this.owner;
        switch (variant) {
            case 0:
                SingActivity singActivity = (SingActivity) obj;
                singActivity.mediaPlayer = null;
                singActivity.setDuetVideoPrepared(false);
                singActivity.lastVideoUrl = "";
                // Returning false leaves the error unhandled, so MediaPlayer goes on to call its
                // completion listener.
                return false;
            case 1:
                SingVideoActivity singVideoActivity = (SingVideoActivity) obj;
                singVideoActivity.duetPlayer = null;
                singVideoActivity.isMicEnabled = false;
                singVideoActivity.lastStatus = "";
                return false;
            default:
                AudioPlayer audioPlayer = (AudioPlayer) obj;
                ErrorReporter errorReporter = audioPlayer.errorListener;
                if (errorReporter != null) {
                    // what and extra pass through unchanged. With no reporter set, the player is
                    // still released.
                    errorReporter.report(what, extra);
                }
                audioPlayer.release();
                // Returning true marks the error handled, so no completion callback follows the
                // release.
                return true;
        }
    }
}
