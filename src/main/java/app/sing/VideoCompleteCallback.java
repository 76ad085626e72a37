package app.sing;

import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;

/** After a converted voice take of a video recording: the same camera merge gate as VideoCompleteTask. */
public final class VideoCompleteCallback implements kotlin.jvm.functions.Function0 {
    public final SingVideoActivity activity;
    public final String reason;
    public final long token;

    public VideoCompleteCallback(SingVideoActivity activity, String reason, long token) {
        this.activity = activity;
        this.reason = reason;
        this.token = token;
    }

    @Override
    public final Object invoke() {
        return new VideoCompleteTask(activity, reason, token).invoke();
    }
}
