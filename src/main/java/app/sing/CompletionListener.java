/*
 * Reacts to a media player reaching the end of its content. kind picks the type of target: 0 is a
 * video sing screen, 1 is a room screen and any other value is an audio player.
 */
package app.sing;

import android.media.MediaPlayer;
import app.room.ui.AudioPlayer;
import app.room.ui.ListRefreshAction;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;
import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;
import java.util.Timer;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final int kind;
    public final Object target;

    public CompletionListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        switch (kind) {
            case 0: {
                SingVideoActivity activity = (SingVideoActivity) target;
                // Cancels the progress timer before finishing, so no tick runs after the recording
                // is closed. A null timer is skipped.
                Timer timer = activity.progressTimer;
                if (timer != null) {
                    timer.cancel();
                }
                activity.finishRecording(true);
                break;
            }
            case 1:
                RoomActivity.setLiveState$default((RoomActivity) target, false, 2);
                break;
            default: {
                // The listener runs before release, so it is called while the player still holds
                // its resources.
                AudioPlayer player = (AudioPlayer) target;
                kotlin.jvm.functions.Function0 action = player.listener;
                if (action != null) {
                    action.invoke();
                }
                player.release();
                break;
            }
        }
    }
}
