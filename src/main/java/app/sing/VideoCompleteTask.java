package app.sing;

import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;

/**
 * Runs once the voice take of a video recording is ready: it is marked ready and the finalize goes on to the camera
 * merge gate (SingVideoTask2 mode 1), which waits for the camera file before routing.
 */
public final class VideoCompleteTask implements kotlin.jvm.functions.Function0 {
    public final SingVideoActivity activity;
    public final String reason;
    public final long token;

    public VideoCompleteTask(SingVideoActivity activity, String reason, long token) {
        this.activity = activity;
        this.reason = reason;
        this.token = token;
    }

    @Override
    public final Object invoke() {
        activity.voiceReady = true;
        return new SingVideoTask2(activity, reason, token).invoke();
    }
}
