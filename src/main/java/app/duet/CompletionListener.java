/*
 * Completion callback shared by several player screens, where kind selects the screen. Kind 0 is
 * duet creation, 1 is singing, 2 is singing with video, and any other value is processing. Each
 * branch only reads the matching screen's companion object and does no other work with the player.
 */
package app.duet;

import android.media.MediaPlayer;

import com.fenmevik.karaoke.ui.screen.duet.DuetCreateActivity;
import com.fenmevik.karaoke.ui.screen.process.ProcessActivity;
import com.fenmevik.karaoke.ui.screen.sing.SingActivity;
import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {

    /**
     * Selects the branch in onCompletion. Negative values and values above 2 go to the default
     * branch.
     */
    public final int kind;

    public CompletionListener(final int kind) {
        this.kind = kind;
    }

    @Override
    public final void onCompletion(final MediaPlayer mp) {
        switch (this.kind) {
            case 0: {
                final DuetCreateActivity.Companion companion = DuetCreateActivity.Companion;
                break;
            }
            case 1: {
                final SingActivity.Companion companion2 = SingActivity.Companion;
                break;
            }
            case 2: {

                final SingVideoActivity.Companion companion3 = SingVideoActivity.Companion;
                break;
            }
            default: {
                final ProcessActivity.Companion companion4 = ProcessActivity.Companion;
            }
        }
    }
}
