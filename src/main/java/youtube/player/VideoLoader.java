package youtube.player;

import kotlin.jvm.internal.Intrinsics;

import or.h_2;

public abstract class VideoLoader {

    public static void cueVideo(
            final kr.e_2 youTubePlayer,
            final boolean loadVideoMethod,
            final String videoId,
            final float startSeconds
    ) {


        Intrinsics.checkNotNullParameter(youTubePlayer, "<this>");
        Intrinsics.checkNotNullParameter(videoId, "videoId");
        // When loadVideoMethod is true, "loadVideo" is sent through b. When it is false, a is
        // called directly with the same id and start time.
        if (loadVideoMethod) ((h_2) youTubePlayer).b(((h_2) youTubePlayer).a, "loadVideo", videoId, startSeconds);
        else ((h_2) youTubePlayer).a(videoId, startSeconds);
    }
}
