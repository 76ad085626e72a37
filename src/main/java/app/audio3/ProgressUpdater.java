/*
 * Runnable that turns an FFmpeg session's progress value into a percentage on the processing
 * screen, and does nothing unless the activity is resumed and neither finishing nor destroyed. It
 * matches the session id against the activity's export session, then the denoise job, then the
 * encode job. Depending on the match, it updates the prepare progress, the noise subtitle, or the
 * staged progress percentage.
 */
package app.audio3;

import android.widget.TextView;

import com.antonkarpenko.ffmpegkit.FfmpegSession;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.screen.process.ProcessActivity;

import kotlin.collections.CollectionsKt;
import app.databinding.PlayerBinding;
import ranges.RangesKt;

public final class ProgressUpdater implements Runnable {
    public final ProcessActivity activity;
    public final FfmpegSession session;
    /**
     * Progress reported by the session, treated below as milliseconds against durationSec.
     */
    public final double progress;

    public ProgressUpdater(ProcessActivity processActivity, FfmpegSession ffmpegSession, double d) {
        this.activity = processActivity;
        this.session = ffmpegSession;
        this.progress = d;
    }

    @Override
    public final void run() {
        long j = this.session.sessionId;
        ProcessActivity processActivity = this.activity;
        if (processActivity.isResumed && !processActivity.isFinishing() && !processActivity.isDestroyed()) {
            double d = this.progress;
            // The export session takes precedence: while exporting with a matching id, the other
            // two checks are skipped.
            if (processActivity.isExporting && j == processActivity.ffmpegSessionId) {
                int i = processActivity.durationSec;
                if (i > 0) {
                    // The percentage is progress*100/(durationSec*1000). For example, 15000
                    // against a 60-second duration gives 25. This value is not clamped, and a zero
                    // duration skips the update.
                    processActivity.showPrepareProgress((int) ((d * 100) / (i * 1000)));
                }
            } else {
                long denoiseJobId = processActivity.denoiseJobId;
                // The denoise id counts only when positive, so an unset id of 0 never matches a
                // session.
                if (denoiseJobId > 0L && j == denoiseJobId) {
                    int i2 = processActivity.durationSec;
                    if (i2 > 0) {
                        TextView subtitleText = ((PlayerBinding) processActivity.getBinding()).subtitleText;
                        // Here the percentage is clamped to 0..100 before being formatted into the
                        // subtitle text.
                        subtitleText.setText(processActivity.getString(R.string.txt_noise_loading, RangesKt.coerceIn((int) ((d * 100) / (i2 * 1000)), 0, 100)));
                    }
                } else if (processActivity.durationSec > 0 && processActivity.isResumed && processActivity.encodeJobId == j
                        && CollectionsKt.listOf(new ProcessActivity.ExportStage[]{ProcessActivity.ExportStage.ENCODING_AUDIO,
                        ProcessActivity.ExportStage.PREPARING_VIDEO, ProcessActivity.ExportStage.MUXING_VIDEO}).contains(processActivity.exportStage)
                        && !processActivity.exportActive) {
                    int i3 = (int) ((d * 100) / (processActivity.durationSec * 1000));
                    // Reaching exactly 100 sets audioEncoding, and it stays set once true.
                    if (i3 == 100 && !processActivity.audioEncoding) {
                        processActivity.audioEncoding = true;
                    }
                    // The raw percentage and the current stage go through stageProgress, and its
                    // result is what is shown.
                    processActivity.setProgressPercent(processActivity.stageProgress(processActivity.exportStage, i3));
                }
            }
        }
    }
}
