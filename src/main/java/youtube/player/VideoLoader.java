/*
 * Static helper that starts a video on a YouTubePlayer at a given second. It uses loadVideo, which
 * also starts playback, when loadVideoMethod is true, and cueVideo, which only prepares it,
 * otherwise.
 */
package youtube.player;

import kotlin.jvm.internal.Intrinsics;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

public abstract class VideoLoader {

    public static void cueVideo(
            final YouTubePlayer youTubePlayer,
            final boolean loadVideoMethod,
            final String videoId,
            final float startSeconds
    ) {


        Intrinsics.checkNotNullParameter(youTubePlayer, "<this>");
        Intrinsics.checkNotNullParameter(videoId, "videoId");
        if (loadVideoMethod) youTubePlayer.loadVideo(videoId, startSeconds);
        else youTubePlayer.cueVideo(videoId, startSeconds);
    }
}
