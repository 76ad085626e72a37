/*
 * Marks a player ready once MediaPlayer finishes preparing: $r8$classId 0 sets
 * instrumentalPrepared, and any other value sets previewPrepared and clears previewFailed. Both
 * branches then call syncPlayers and updatePlaybackControls.
 */
package app.audio3;

import android.media.MediaPlayer;

import com.fenmevik.karaoke.ui.screen.process.ProcessActivity;

public final /* synthetic */ class ProcessPreparedListener implements MediaPlayer.OnPreparedListener {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ ProcessActivity f$0;

    public /* synthetic */ ProcessPreparedListener(ProcessActivity processActivity, int i) {
        this.$r8$classId = i;
        this.f$0 = processActivity;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        switch (this.$r8$classId) {
            case 0: {
                ProcessActivity activity = this.f$0;
                activity.instrumentalPrepared = true;
                // The ready flag is written before syncPlayers and updatePlaybackControls run, so
                // both see this player as prepared.
                activity.syncPlayers();
                activity.updatePlaybackControls();
                break;
            }
            default: {
                ProcessActivity activity = this.f$0;
                // Clearing previewFailed lets a successful prepare override an earlier error
                // flagged by ProcessErrorListener.
                activity.previewFailed = false;
                activity.previewPrepared = true;
                activity.syncPlayers();
                activity.updatePlaybackControls();
                break;
            }
        }
    }
}
