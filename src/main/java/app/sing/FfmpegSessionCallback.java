/*
 * Receives a finished FFmpeg session and moves its handling onto the activity's UI thread by
 * posting a VoiceConvertTask2 with the session and every stored value. Mode 0 casts the host to
 * SingActivity and passes task mode 0; any other mode casts it to SingVideoActivity and passes 1.
 */
package app.sing;

import app.viewmodel.BaseActivity;
import com.antonkarpenko.ffmpegkit.FFmpegSession;
import com.antonkarpenko.ffmpegkit.FFmpegSessionCompleteCallback;
import com.fenmevik.karaoke.ui.screen.sing.SingActivity;
import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;

import java.io.File;

public final class FfmpegSessionCallback implements FFmpegSessionCompleteCallback {
    /**
     * Any value other than 0 takes the SingVideoActivity path and needs a host of that type.
     */
    public final int mode;
    public final BaseActivity host;
    public final long startMs;
    public final String outputName;
    public final float scale;
    public final File outputFile;
    public final int sampleCount;

    public FfmpegSessionCallback(BaseActivity host, long startMs, String outputName, float scale,
            File outputFile, int sampleCount, int mode) {
        this.mode = mode;
        this.host = host;
        this.startMs = startMs;
        this.outputName = outputName;
        this.scale = scale;
        this.outputFile = outputFile;
        this.sampleCount = sampleCount;
    }

    @Override
    public final void apply(FFmpegSession session) {
        int mode = this.mode;
        BaseActivity host = this.host;
        switch (mode) {
            case 0: {
                SingActivity activity = (SingActivity) host;
                SingActivity.Companion companion = SingActivity.Companion;
                // apply only posts the task and does not read the session's return code;
                // runOnUiThread runs the task at once if already on the UI thread and queues it
                // otherwise.
                activity.runOnUiThread(new VoiceConvertTask2(
                        scale, sampleCount, 0, startMs, session, outputFile, outputName, activity));
                return;
            }
            default: {
                SingVideoActivity activity = (SingVideoActivity) host;
                SingVideoActivity.Companion2 companion = SingVideoActivity.Companion;
                activity.runOnUiThread(new VoiceConvertTask2(
                        scale, sampleCount, 1, startMs, session, outputFile, outputName, activity));
                return;
            }
        }
    }
}
