/*
 * Forwards a finished FFmpeg session to SingActivity's UI thread as a SeekTimelineTask. The task
 * also gets the stored time and the audio, video and output files. Mode 0 builds variant 0 and
 * every other mode builds variant 1.
 */
package app.sing;

import com.fenmevik.karaoke.ui.screen.sing.SingActivity;

import java.io.File;

public final class SingFfmpegCallback implements com.antonkarpenko.ffmpegkit.FFmpegSessionCompleteCallback {
    public final int mode;
    public final SingActivity activity;
    public final long timeMs;
    public final File audioFile;
    public final File videoFile;
    public final File outputFile;

    public SingFfmpegCallback(SingActivity activity, long timeMs, File audioFile, File videoFile, File outputFile, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.timeMs = timeMs;
        this.audioFile = audioFile;
        this.videoFile = videoFile;
        this.outputFile = outputFile;
    }

    @Override
    public final void apply(com.antonkarpenko.ffmpegkit.FFmpegSession ffmpegCommand) {
        // runOnUiThread runs the task on the activity's main thread whatever thread FFmpegKit
        // completes the session on.
        switch (this.mode) {
            case 0:
                SingActivity.Companion companion = SingActivity.Companion;
                SingActivity activity = this.activity;
                activity.runOnUiThread(new SeekTimelineTask(activity, this.timeMs, ffmpegCommand, this.audioFile, this.videoFile, this.outputFile, 0));
                return;
            // Any mode other than 0 lands here, so a mode of 5 behaves like 1.
            default:
                SingActivity.Companion companion2 = SingActivity.Companion;
                SingActivity activity2 = this.activity;
                activity2.runOnUiThread(new SeekTimelineTask(activity2, this.timeMs, ffmpegCommand, this.audioFile, this.videoFile, this.outputFile, 1));
                return;
        }
    }
}
