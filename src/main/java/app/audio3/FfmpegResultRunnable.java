package app.audio3;

import com.antonkarpenko.ffmpegkit.FFmpegSession;
import com.antonkarpenko.ffmpegkit.ReturnCode;
import com.fenmevik.karaoke.ui.screen.process.ProcessActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

import app.binding.view.AppUtilsKt;

/**
 * The result of an export's FFmpeg pass, handled on the main thread while its request is still the
 * current export. Kind 0: the loudnorm analysis of the mixed audio finished; its measurements
 * drive the encode's second loudnorm pass, and without them the audio is encoded plainly. Any
 * other kind: the thumbnail of the finished video was taken, so the export is complete and the
 * recording goes on to the post screen.
 */
public final class FfmpegResultRunnable implements Runnable {
    public final ProcessActivity activity;
    public final ProcessActivity.ExportPipelineRequest request;
    public final FFmpegSession session;
    public final int kind;

    public FfmpegResultRunnable(ProcessActivity activity, ProcessActivity.ExportPipelineRequest request, FFmpegSession session, int kind) {
        this.activity = activity;
        this.request = request;
        this.session = session;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (!activity.isCurrentRequestActive(request)) {
            return;
        }
        if (kind == 0) {
            String filter = ReturnCode.isSuccess(session.getReturnCode())
                    ? secondPassFilter(session.getOutput(), request.audioPolicy.targetLufs)
                    : null;
            if (filter == null) {
                AppUtilsKt.logMessage("export_loudnorm_analysis_failed");
                activity.retryWithFallback(request);
            } else {
                activity.encodeMixedAudio(request, filter);
            }
            return;
        }
        activity.setExportState(ProcessActivity.ExportStage.COMPLETED);
        activity.logProcessAudioEvent("export_completed");
        activity.postAction(new ProcessActivityAction(activity, 0));
    }

    /**
     * The loudnorm filter of the second pass, from the JSON block that the analysis pass
     * (print_format=json) printed last; null when the output holds no complete measurement.
     */
    public static String secondPassFilter(String output, double targetLufs) {
        if (output == null) {
            return null;
        }
        int end = output.lastIndexOf('}');
        int start = end < 0 ? -1 : output.lastIndexOf('{', end);
        if (start < 0) {
            return null;
        }
        try {
            JSONObject measured = new JSONObject(output.substring(start, end + 1));
            return String.format(Locale.US, "loudnorm=I=%.1f:TP=-1.5:LRA=11.0", targetLufs)
                    + ":measured_I=" + measured.getString("input_i")
                    + ":measured_TP=" + measured.getString("input_tp")
                    + ":measured_LRA=" + measured.getString("input_lra")
                    + ":measured_thresh=" + measured.getString("input_thresh")
                    + ":offset=" + measured.getString("target_offset")
                    + ":linear=true:print_format=summary";
        } catch (JSONException e) {
            return null;
        }
    }
}
