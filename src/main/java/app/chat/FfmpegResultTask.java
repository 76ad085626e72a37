/*
 * Runnable that reacts to a finished FFmpeg session for one of two callers, picked by which
 * constructor built it. Kind 0 follows a video compression in ChatActivity: on success it
 * dismisses the progress HUD and uploads the compressed file, on cancel it only dismisses the HUD,
 * and otherwise it shows an error toast. Kind 1 serves ProcessActivity's export pipeline: if the
 * request is still current, it reports the output file on success or moves on to the next source
 * index. The generic fields hold different types per kind, and run casts them back.
 */
package app.chat;

import android.util.Size;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.CMessage;
import com.fenmevik.karaoke.ui.screen.conversation.ChatActivity;
import com.fenmevik.karaoke.ui.screen.process.ProcessActivity;

import java.io.File;

import app.audio3.FileCallback;
import app.binding.view.AppUtilsKt;
import app.viewmodel.BaseActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class FfmpegResultTask implements Runnable {
    /**
     * 0 from the ChatActivity constructor, 1 from the ProcessActivity one; run sends every
     * non-zero value down the ProcessActivity path.
     */
    public final int kind;
    public final com.antonkarpenko.ffmpegkit.FFmpegSession session;
    public final BaseActivity context;
    /**
     * Kind 0: a Kotlin ObjectRef whose element is the compressed output File; kind 1: the
     * ExportPipelineRequest.
     */
    public final Object payload;
    /**
     * Kind 0: the CMessage being sent; kind 1: the File the session wrote.
     */
    public final Object file;
    public final String outputPath;
    /**
     * Passed to the upload for kind 0; for kind 1 it is the current source's index, and a failure
     * retries with index + 1.
     */
    public final int index;
    /**
     * Kind 0: the video Size handed to the upload; kind 1: the FileCallback that receives the
     * ready file.
     */
    public final Object extra;

    public FfmpegResultTask(com.antonkarpenko.ffmpegkit.FFmpegSession ffmpegSession, ChatActivity chatActivity, ObjectRef outputFileRef, CMessage cMessage, String str, int i, Size size) {
        this.kind = 0;
        this.session = ffmpegSession;
        this.context = chatActivity;
        this.payload = outputFileRef;
        this.file = cMessage;
        this.outputPath = str;
        this.index = i;
        this.extra = size;
    }

    public FfmpegResultTask(ProcessActivity processActivity, ProcessActivity.ExportPipelineRequest exportPipelineRequest, com.antonkarpenko.ffmpegkit.FFmpegSession ffmpegSession, File file, FileCallback fileCallback, int i, String str) {
        this.kind = 1;
        this.context = processActivity;
        this.payload = exportPipelineRequest;
        this.session = ffmpegSession;
        this.file = file;
        this.extra = fileCallback;
        this.index = i;
        this.outputPath = str;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.extra;
        Object obj2 = this.file;
        com.antonkarpenko.ffmpegkit.AbstractSession session = this.session;
        Object obj3 = this.payload;
        BaseActivity context = this.context;
        switch (i) {
            case 0:
                ChatActivity chatActivity = (ChatActivity) context;
                ObjectRef objectRef = (ObjectRef) obj3;
                CMessage message = (CMessage) obj2;
                Size size = (Size) obj;
                ChatActivity.Companion companion = ChatActivity.Companion;
                if (com.antonkarpenko.ffmpegkit.ReturnCode.isSuccess(session.getReturnCode())) {
                    com.kaopiz.kprogresshud.KProgressHUD progressHud = chatActivity.progressHud;
                    if (progressHud != null) {
                        progressHud.dismiss();
                    }
                    // Logs the size in whole megabytes by integer division by 1048576, so
                    // 5,500,000 bytes logs 5 and anything under 1048576 bytes logs 0.
                    AppUtilsKt.logMessage("Nén thành công! Kích thước: " + (((File) objectRef.element).length() / 1048576) + " MB");
                    String path = ((File) objectRef.element).getPath();
                    Intrinsics.checkNotNullExpressionValue(path, "getPath(...)");
                    // Uploads the path of the compressed file held in the ref; the outputPath
                    // field is passed along separately.
                    chatActivity.uploadVideo(message, path, this.outputPath, this.index, size);
                } else if (com.antonkarpenko.ffmpegkit.ReturnCode.isCancel(session.getReturnCode())) {
                    com.kaopiz.kprogresshud.KProgressHUD progressHud = chatActivity.progressHud;
                    if (progressHud != null) {
                        progressHud.dismiss();
                    }
                } else {
                    String output = session.getOutput();
                    // Throws if the session produced no output.
                    Intrinsics.checkNotNull(output);
                    // output from the libswresample line on; the result is not used
                    int start = kotlin.text.StringsKt.indexOf(output, "libswresample", 0, false);
                    if (start < 0) start = 0; // no such line: all of the output
                    String substring = output.substring(start);
                    Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                    AppUtilsKt.showToastRes(chatActivity, R.string.message_error, 1);
                }
                return;
            default:
                ProcessActivity processActivity = (ProcessActivity) context;
                ProcessActivity.ExportPipelineRequest request = (ProcessActivity.ExportPipelineRequest) obj3;
                File ref = (File) obj2;
                FileCallback readyCallback = (FileCallback) obj;
                String outputDir = this.outputPath;
                ProcessActivity.Companion companion2 = ProcessActivity.Companion;
                // Results for a request that is no longer current are dropped, so neither the
                // callback nor the retry runs for a superseded export.
                if (processActivity.isCurrentRequestActive(request)) {
                    // Success needs both a success return code and an existing output file; if
                    // either fails, control falls through to the next source.
                    if (com.antonkarpenko.ffmpegkit.ReturnCode.isSuccess(session.getReturnCode()) && ref.exists()) {
                        readyCallback.onSuccess(ref);
                    } else {
                        // try the next source
                        processActivity.prepareVideoSource(request, this.index + 1, outputDir, readyCallback);
                    }
                }
                return;
        }
    }
}
