/*
 * Continues the export after an FFmpeg mux session ends. If the session succeeded and its output
 * file exists, it moves the export to the finalizing stage and starts an asynchronous FFmpeg job
 * that grabs the first frame of the video as the thumbnail. Otherwise it asks the activity to run
 * the mux again with the attempt count raised by one. A request that is no longer the activity's
 * current one is dropped.
 */
package app.audio3;

import com.fenmevik.karaoke.ui.screen.process.ProcessActivity;

import com.antonkarpenko.ffmpegkit.FFmpegKit;
import com.antonkarpenko.ffmpegkit.FFmpegSession;
import com.antonkarpenko.ffmpegkit.ReturnCode;
import util.FfmpegArgsKt;
import app.util2.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ThumbnailExtractTask implements Runnable {
    public final ProcessActivity activity;
    public final ProcessActivity.ExportPipelineRequest pending;
    public final FFmpegSession session;
    public final File outputFile;
    public final ArrayList segments;
    public final int trackIndex;
    public final String label;
    public final String folder;
    public final List items;
    public final int total;
    public final int attempt;

    public ThumbnailExtractTask(ProcessActivity processActivity, ProcessActivity.ExportPipelineRequest exportPipelineRequest, FFmpegSession fFmpegSession, File file, ArrayList<File> arrayList, int i5, String str, String str2, List<File> list, int i6, int i7) {
        activity = processActivity;
        pending = exportPipelineRequest;
        session = fFmpegSession;
        outputFile = file;
        segments = arrayList;
        trackIndex = i5;
        label = str;
        folder = str2;
        items = list;
        total = i6;
        attempt = i7;
    }

    @Override
    public final void run() {
        ProcessActivity.Companion companion = ProcessActivity.Companion;
        ProcessActivity.ExportPipelineRequest pending = this.pending;
        List items = this.items;
        // A stale request stops here, so neither the thumbnail nor a retry runs for it.
        if (!this.activity.isCurrentRequestActive(pending)) {
            return;
        }
        FFmpegSession session = this.session;
        if (ReturnCode.isSuccess(session.getReturnCode()) && outputFile.exists()) {
            activity.setExportStage(ProcessActivity.ExportStage.FINALIZING);
            String inputPath = activity.fullVideoPath;
            File encodedFile = new File(pending.encodedVideoPath);
            // Prefers the encoded video when it exists, else falls back to fullVideoPath.
            if (encodedFile.exists()) {
                inputPath = encodedFile.getPath();
            }
            String thumbnailPath = pending.thumbnailPath;
            // Seeks to 0, takes one frame and overwrites any existing thumbnail; quotePath wraps
            // both paths for the command line.
            String str = "-i " + FfmpegArgsKt.quotePath(inputPath) + " -ss 00:00:00.000 -vframes 1 -y " + FfmpegArgsKt.quotePath(thumbnailPath);
            AppUtils.logMessage(str);
            // The session id is kept in encodeJobId; the callback with index 1 handles the job's
            // completion.
            activity.encodeJobId = FFmpegKit.executeAsync(str, new FfmpegSessionCallback(activity, pending, 1)).getSessionId();
            return;
        }
        // A retry reuses every input unchanged: attempt 0 calls runMuxCommand with 1.
        int i5 = attempt + 1;
        activity.runMuxCommand(pending, segments, this.trackIndex, this.label, this.folder, items, total, i5);
    }
}
