/*
 * Receives the completion of an FFmpeg session and hands it to the UI thread: apply posts a
 * FfmpegResultRunnable carrying the activity, the export request, the finished session and a
 * selector. The selector passed on is 0 when $r8$classId is 0 and 1 for any other value, so one
 * class serves two completion paths.
 */
package app.audio3;

import com.antonkarpenko.ffmpegkit.FFmpegSession;
import com.antonkarpenko.ffmpegkit.FFmpegSessionCompleteCallback;
import com.fenmevik.karaoke.ui.screen.process.ProcessActivity;

public final /* synthetic */ class FfmpegSessionCallback implements FFmpegSessionCompleteCallback {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ ProcessActivity f$0;
    public final /* synthetic */ ProcessActivity.ExportPipelineRequest f$1;

    public /* synthetic */ FfmpegSessionCallback(ProcessActivity processActivity, ProcessActivity.ExportPipelineRequest exportPipelineRequest, int i) {
        this.$r8$classId = i;
        this.f$0 = processActivity;
        this.f$1 = exportPipelineRequest;
    }

    @Override // com.antonkarpenko.ffmpegkit.j_2
    public final void apply(FFmpegSession session) {
        ProcessActivity.ExportPipelineRequest request = this.f$1;
        ProcessActivity activity = this.f$0;
        // Only the int given to FfmpegResultRunnable differs between the branches; apply does not
        // touch the session itself on the callback thread.
        switch (this.$r8$classId) {
            case 0: {
                ProcessActivity.Companion companion = ProcessActivity.Companion;
                activity.runOnUiThread(new FfmpegResultRunnable(activity, request, session, 0));
                break;
            }
            default: {
                ProcessActivity.Companion companion = ProcessActivity.Companion;
                activity.runOnUiThread(new FfmpegResultRunnable(activity, request, session, 1));
                break;
            }
        }
    }
}
