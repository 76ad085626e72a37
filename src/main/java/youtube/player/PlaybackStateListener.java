package youtube.player;

import kotlin.jvm.internal.Intrinsics;

import kr.c_2;
import kr.d_2;
import kr.e_2;

public final class PlaybackStateListener extends lr.a_2 {


    public String videoId;
    public boolean ready;
    public float currentTime;
    public boolean playing;
    public c_2 error;

    @Override
    public void f(
            e_2 youTubePlayer,
            String videoId
    ) {
        Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
        this.videoId = videoId;
    }

    @Override
    public void a(
            e_2 youTubePlayer,
            float second
    ) {
        Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
        this.currentTime = second;
    }

    @Override
    public void b(
            e_2 youTubePlayer,
            c_2 error
    ) {
        Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
        Intrinsics.checkNotNullParameter(error, "error");

        // Only HTML_5_PLAYER is kept. Other errors leave the field as it is, so PlayerSyncTask
        // replays only after that case.
        if (error == c_2.HTML_5_PLAYER) this.error = error;
    }

    @Override
    public void d(
            e_2 youTubePlayer,
            d_2 state
    ) {
        Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
        Intrinsics.checkNotNullParameter(state, "state");
        // Any state other than PAUSED, ENDED or PLAYING leaves playing unchanged.
        switch (state) {
            case PAUSED, ENDED -> playing = false;
            case PLAYING -> playing = true;
            default -> {
            }
        }
    }
}
