/*
 * Records the latest state reported by an android-youtube-player instance: the video id, the
 * current second, whether it is playing, and the last HTML5 player error. PlayerSyncTask reads
 * these fields to decide whether to re-cue the video after such an error, and how.
 */
package youtube.player;

import kotlin.jvm.internal.Intrinsics;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

public final class PlaybackStateListener extends AbstractYouTubePlayerListener {


    public String videoId;
    public boolean ready;
    public float currentTime;
    public boolean playing;
    public PlayerConstants.PlayerError error;

    @Override
    public void onVideoId(
            YouTubePlayer youTubePlayer,
            String videoId
    ) {
        Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
        this.videoId = videoId;
    }

    @Override
    public void onCurrentSecond(
            YouTubePlayer youTubePlayer,
            float second
    ) {
        Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
        // Updated on every progress tick; it is the resume position used when the video is
        // re-cued.
        this.currentTime = second;
    }

    @Override
    public void onError(
            YouTubePlayer youTubePlayer,
            PlayerConstants.PlayerError error
    ) {
        Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
        Intrinsics.checkNotNullParameter(error, "error");

        // Only HTML_5_PLAYER errors are stored, and other errors leave the field unchanged. A
        // stored HTML5 error therefore stays until PlayerSyncTask clears it.
        if (error == PlayerConstants.PlayerError.HTML_5_PLAYER) this.error = error;
    }

    @Override
    public void onStateChange(
            YouTubePlayer youTubePlayer,
            PlayerConstants.PlayerState state
    ) {
        Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
        Intrinsics.checkNotNullParameter(state, "state");
        // Any other state, such as buffering or cued, leaves playing as it was. The flag therefore
        // reflects the last PAUSED, ENDED or PLAYING state seen.
        switch (state) {
            case PAUSED, ENDED -> playing = false;
            case PLAYING -> playing = true;
            default -> {
            }
        }
    }
}
