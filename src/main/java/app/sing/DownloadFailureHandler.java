/*
 * Runs the failure step for a song or duet recording download on SingActivity. It logs the error
 * and reports it under a failure tag for the request id.
 */
package app.sing;

import com.fenmevik.karaoke.ui.screen.sing.SingActivity;

import audio.AudioError;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.chat.Helpers;
import app.binding.view.AppUtilsKt;

public final class DownloadFailureHandler implements Function0 {
    public final int variant;
    public final AudioError error;
    public final SingActivity activity;
    public final long requestId;

    public DownloadFailureHandler(AudioError audioError, SingActivity singActivity, long requestId, int variant) {
        this.variant = variant;
        this.error = audioError;
        this.activity = singActivity;
        this.requestId = requestId;
    }

    @Override
    public final Object invoke() {
        // Variant 0 is the duet recording: it logs only the error's message and reports
        // download_recording_failed. Any other variant prints the whole error object and reports
        // download_song_failed.
        switch (this.variant) {
            case 0:
                Helpers.appendAndLog(new StringBuilder("Download recording duet: "), this.error.message);
                SingActivity.reportDownloadFailure(this.activity, this.requestId, "download_recording_failed");
                break;
            default:
                AppUtilsKt.printf("download song error " + this.error);
                SingActivity.reportDownloadFailure(this.activity, this.requestId, "download_song_failed");
                break;
        }
        return Unit.INSTANCE;
    }
}
