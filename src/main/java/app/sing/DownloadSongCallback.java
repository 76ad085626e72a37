/*
 * Turns an audio download's outcome into a step queued on SingActivity through enqueueDownload,
 * using the stored time. Success queues a ConversionTask for the downloaded file, and failure
 * queues a DownloadFailureHandler. Each path uses its own tag.
 */
package app.sing;

import audio.AudioCallback;
import audio.AudioError;
import com.fenmevik.karaoke.ui.screen.sing.SingActivity;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class DownloadSongCallback implements AudioCallback {
    public Object activity;
    public long timeMs;
    public int mode;
    public final Object target;

    @Override
    public void onError(AudioError audioError) {
        Intrinsics.checkNotNullParameter(audioError, "error");
        SingActivity activity = (SingActivity) this.activity;
        long timeMs = this.timeMs;
        SingActivity.Companion companion = SingActivity.Companion;
        // The failure handler is built with variant 1 and tagged "download_song_error".
        activity.enqueueDownload(timeMs, new DownloadFailureHandler(audioError, activity, timeMs, 1), "download_song_error");
    }

    @Override
    public void onSuccess() {
        SingActivity activity = (SingActivity) this.activity;
        long timeMs = this.timeMs;
        int mode = this.mode;
        SingActivity.Companion companion = SingActivity.Companion;
        activity.enqueueDownload(timeMs, new ConversionTask(mode, timeMs, activity, (File) this.target), "download_song_complete");
    }

    /**
     * mode passes to ConversionTask unchanged. The file is stored as target and cast back to File
     * on success.
     */
    public DownloadSongCallback(int mode, long timeMs, SingActivity activity, File file) {
        this.activity = activity;
        this.timeMs = timeMs;
        this.mode = mode;
        this.target = file;
    }
}
