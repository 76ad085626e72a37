/*
 * Posts one of two download-stage requests on its host activity, each carrying a
 * ConversionCompletion built from the stored fields. Variant 0 casts the host to SingActivity and
 * calls enqueueDownload; any other variant casts it to SingVideoActivity and calls
 * reportDownloadStage. Both label the request with prefix, an underscore and the session name, and
 * tag the completion 0 or 1 to match the host type.
 */
package app.sing;

import app.viewmodel.BaseActivity;
import session.SessionInfo;
import com.antonkarpenko.ffmpegkit.FFmpegSession;
import com.fenmevik.karaoke.ui.screen.sing.SingActivity;
import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;
import kotlin.jvm.functions.Function0;

import java.io.File;
import java.util.List;

public final class DuetStartTask implements Runnable {
    /**
     * Only 0 is tested for; every other value takes the SingVideoActivity path, so the host must
     * be that type or the cast throws ClassCastException.
     */
    public final int variant;
    public final BaseActivity hostActivity;
    public final long startMs;
    public final String prefix;
    public final SessionInfo sessionInfo;
    public final FFmpegSession session;
    public final File outputFile;
    public final Function0 completionCallback;
    public final int sampleRate;
    public final List segments;
    public final File tempFile;

    public DuetStartTask(BaseActivity host, long startMs, String prefix, SessionInfo sessionInfo,
            FFmpegSession session, File outputFile, Function0 completionCallback, int sampleRate,
            List segments, File tempFile, int variant) {
        this.variant = variant;
        this.hostActivity = host;
        this.startMs = startMs;
        this.prefix = prefix;
        this.sessionInfo = sessionInfo;
        this.session = session;
        this.outputFile = outputFile;
        this.completionCallback = completionCallback;
        this.sampleRate = sampleRate;
        this.segments = segments;
        this.tempFile = tempFile;
    }

    @Override
    public final void run() {
        int variant = this.variant;
        SessionInfo sessionInfo = this.sessionInfo;
        BaseActivity host = this.hostActivity;
        switch (variant) {
            case 0: {
                SingActivity activity = (SingActivity) host;
                SingActivity.Companion companion = SingActivity.Companion;
                String prefix = this.prefix;
                // With prefix "duet" and session name "take1", the label is "duet_take1"; a null
                // prefix or name shows up as the text "null".
                String name = prefix + "_" + sessionInfo.name;
                FFmpegSession session = this.session;
                File outputFile = this.outputFile;
                Function0 completionCallback = this.completionCallback;
                long startMs = this.startMs;
                int sampleRate = this.sampleRate;
                List segments = this.segments;
                File tempFile = this.tempFile;
                // The completion gets mode 0 to match the SingActivity host, and the same startMs
                // goes both to the call and into the completion.
                activity.enqueueDownload(startMs,
                        new ConversionCompletion(session, outputFile, completionCallback, 
                                activity, startMs, prefix, sampleRate, segments, tempFile, 0),
                        name);
                return;
            }
            default: {
                SingVideoActivity activity = (SingVideoActivity) host;
                SingVideoActivity.Companion2 companion = SingVideoActivity.Companion;
                String prefix = this.prefix;
                String name = prefix + "_" + sessionInfo.name;
                FFmpegSession session = this.session;
                File outputFile = this.outputFile;
                Function0 completionCallback = this.completionCallback;
                long startMs = this.startMs;
                int sampleRate = this.sampleRate;
                List segments = this.segments;
                File tempFile = this.tempFile;
                // Mode 1 here matches the SingVideoActivity host; the other arguments are the same
                // as in variant 0.
                activity.reportDownloadStage(startMs,
                        new ConversionCompletion(session, outputFile, completionCallback,
                                activity, startMs, prefix, sampleRate, segments, tempFile, 1),
                        name);
                return;
            }
        }
    }
}
