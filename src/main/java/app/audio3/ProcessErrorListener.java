/*
 * Reacts to MediaPlayer errors for two players, chosen by $r8$classId: 0 clears
 * instrumentalPrepared, and any other value clears previewPrepared, marks previewFailed and
 * refreshes the playback controls.
 */
package app.audio3;

import android.media.MediaPlayer;

import com.fenmevik.karaoke.ui.screen.process.ProcessActivity;

public final /* synthetic */ class ProcessErrorListener implements MediaPlayer.OnErrorListener {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ ProcessActivity f$0;

    public /* synthetic */ ProcessErrorListener(ProcessActivity processActivity, int i) {
        this.$r8$classId = i;
        this.f$0 = processActivity;
    }

    @Override // android.media.MediaPlayer.OnErrorListener
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        switch (this.$r8$classId) {
            case 0:
                this.f$0.instrumentalPrepared = false;
                // Returning false tells MediaPlayer the error was not handled, so the player's
                // OnCompletionListener, if one is set, is called next.
                return false;
            default: {
                ProcessActivity activity = this.f$0;
                activity.previewPrepared = false;
                activity.previewFailed = true;
                activity.updatePlaybackControls();
                return false;
            }
        }
    }
}
