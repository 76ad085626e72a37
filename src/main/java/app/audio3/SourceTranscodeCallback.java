package app.audio3;

import com.antonkarpenko.ffmpegkit.FFmpegSession;
import com.antonkarpenko.ffmpegkit.FFmpegSessionCompleteCallback;
import com.antonkarpenko.ffmpegkit.ReturnCode;
import com.fenmevik.karaoke.ui.screen.process.ProcessActivity;

import java.io.File;

/**
 * Completion of the one-time transcode of an MP3 backing track to M4A after a failed mix: on the
 * main thread, while the request is still the current export, a written target becomes the
 * backing track and the export pipeline runs again; anything else fails the export.
 */
public final class SourceTranscodeCallback implements FFmpegSessionCompleteCallback {
    public final ProcessActivity activity;
    public final ProcessActivity.ExportPipelineRequest request;
    public final File target;

    public SourceTranscodeCallback(ProcessActivity activity, ProcessActivity.ExportPipelineRequest request, File target) {
        this.activity = activity;
        this.request = request;
        this.target = target;
    }

    @Override
    public final void apply(FFmpegSession session) {
        activity.runOnUiThread(() -> {
            if (!activity.isCurrentRequestActive(request)) {
                return;
            }
            if (ReturnCode.isSuccess(session.getReturnCode()) && target.exists()) {
                activity.fileAudio = target;
                activity.logProcessAudioEvent("mix_audio_source_transcoded");
                activity.startExportPipeline(request);
            } else {
                activity.onExportFailed("Không thể đọc hoặc xử lý file giọng hát/nhạc nền. File có thể bị lỗi hoặc hỏng một phần.");
            }
        });
    }
}
