/*
 * Handles clicks on PlayingActivity, with the constructor id picking the behavior. Id 0 shows or
 * hides the header info overlay, and for vertical videos shows or hides the lyrics layout in the
 * opposite direction. Any other id toggles pause and play through the activity's playlist manager.
 */
package app.playing;

import android.view.View;
import android.widget.RelativeLayout;

import app.binding.view.AppUtilsKt;
import app.enums.Orientation;
import app.tabs.MediaServiceController;

import com.fenmevik.karaoke.ui.screen.playing.PlayingActivity;

public final class PlayingClickListener implements View.OnClickListener {
    /**
     * Only 0 has its own branch; every other value routes clicks to pause/play.
     */
    public final int $id;
    public final PlayingActivity activity;

    public PlayingClickListener(PlayingActivity playingActivity, int id) {
        this.$id = id;
        this.activity = playingActivity;
    }

    @Override
    public final void onClick(View view) {
        int id = this.$id;
        PlayingActivity activity = this.activity;
        switch (id) {
            case 0:
                PlayingActivity.Companion companion = PlayingActivity.Companion;
                // Toggles the playback controls; vertical videos swap them with their own layout.
                if (activity.getViewBinding().header.infoLayout.getVisibility() == View.VISIBLE) {
                    RelativeLayout relativeLayout = activity.getViewBinding().header.infoLayout;
                    AppUtilsKt.fadeOutOrInvisible(relativeLayout, true);
                    if (activity.isVideo() && activity.getVideoRatio() == Orientation.VERTICAL.getValue()) {
                        RelativeLayout relativeLayout2 = activity.getViewBinding().header.lyricsLayout;
                        AppUtilsKt.fadeIn(relativeLayout2);
                    }
                } else {
                    RelativeLayout relativeLayout3 = activity.getViewBinding().header.infoLayout;
                    AppUtilsKt.fadeIn(relativeLayout3);
                    if (activity.isVideo() && activity.getVideoRatio() == Orientation.VERTICAL.getValue()) {
                        RelativeLayout relativeLayout4 = activity.getViewBinding().header.lyricsLayout;
                        AppUtilsKt.fadeOutOrInvisible(relativeLayout4, true);
                    }
                    // The controls timer is restarted only when the controls are shown, so the
                    // hiding path starts no timer here.
                    activity.startControlsTimer();
                }
                return;
            default:
                MediaServiceController playlistManager = activity.playlistManager;
                playlistManager.invokePausePlay();
                return;
        }
    }
}
