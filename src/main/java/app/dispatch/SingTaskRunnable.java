/*
 * Runnable that hands a video conversion step, wrapped in a DuetConvertTask, to the activity that
 * owns it. type picks the target and the step: types 1 and 2 go to SingActivity.enqueueDownload,
 * while 3 and any other value go to SingVideoActivity.reportDownloadStage. Each call is tagged
 * with a stage name and shares the request id, FFmpeg session and callback. inputArg is a URL
 * string for video-to-audio conversion and a File for duet playback normalization.
 */
package app.dispatch;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.view.Surface;

import app.sing.DuetConvertTask;
import app.viewmodel.BaseActivity;

import com.antonkarpenko.ffmpegkit.FFmpegSession;
import com.fenmevik.karaoke.ui.screen.sing.SingActivity;
import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;

import kotlin.jvm.functions.Function0;

import java.io.File;

public final class SingTaskRunnable implements Runnable {
    public final long requestId;
    public final Object inputArg;
    /**
     * Values other than 1, 2 and 3 take the default branch, which casts owner to
     * SingVideoActivity.
     */
    public final int type;
    public final Object ffmpegSession;
    public final Object callbackArg;
    public final Object owner;

    public SingTaskRunnable(int type, long requestId, FFmpegSession ffmpegSession, Function0 callbackArg, Object inputArg, BaseActivity owner) {
        this.type = type;
        this.owner = owner;
        this.requestId = requestId;
        this.ffmpegSession = ffmpegSession;
        this.inputArg = inputArg;
        this.callbackArg = callbackArg;
    }

    @Override
    public final void run() {
        // The fields are copied to locals once; each branch then casts them to the types its owner
        // expects, and a mismatched pairing fails with ClassCastException.
        int type = this.type;
        Object callbackArg = this.callbackArg;
        Object inputArg = this.inputArg;
        Object session = this.ffmpegSession;
        long requestId = this.requestId;
        Object owner = this.owner;
        switch (type) {
            case 1: {
                SingActivity activity = (SingActivity) owner;
                FFmpegSession sessionCmd = (FFmpegSession) session;
                String videoUrl = (String) inputArg;
                Function0 callback = (Function0) callbackArg;
                SingActivity.Companion companion = SingActivity.Companion;
                // Uses DuetConvertTask kind 1, and the same requestId goes to both the activity
                // and the task.
                activity.enqueueDownload(requestId, new DuetConvertTask(1, requestId, sessionCmd, callback, videoUrl, activity), "convert_video_to_audio");
                break;
            }
            case 2: {
                SingActivity activity = (SingActivity) owner;
                FFmpegSession sessionCmd = (FFmpegSession) session;
                File videoFile = (File) inputArg;
                Function0 callback = (Function0) callbackArg;
                SingActivity.Companion companion = SingActivity.Companion;
                // Same activity as type 1, but with task kind 0 and a File in place of a URL.
                activity.enqueueDownload(requestId, new DuetConvertTask(0, requestId, sessionCmd, callback, videoFile, activity), "normalize_duet_video_playback");
                break;
            }
            case 3: {
                SingVideoActivity activity = (SingVideoActivity) owner;
                FFmpegSession sessionCmd = (FFmpegSession) session;
                File videoFile = (File) inputArg;
                Function0 callback = (Function0) callbackArg;
                SingVideoActivity.Companion companion2 = SingVideoActivity.Companion;
                // The SingVideoActivity cases mirror the SingActivity ones, using task kinds 2 and
                // 3.
                activity.reportDownloadStage(requestId, new DuetConvertTask(2, requestId, sessionCmd, callback, videoFile, activity), "normalize_duet_video_playback");
                break;
            }
            default: {
                SingVideoActivity activity = (SingVideoActivity) owner;
                FFmpegSession sessionCmd = (FFmpegSession) session;
                String videoUrl = (String) inputArg;
                Function0 callback = (Function0) callbackArg;
                SingVideoActivity.Companion companion2 = SingVideoActivity.Companion;
                activity.reportDownloadStage(requestId, new DuetConvertTask(3, requestId, sessionCmd, callback, videoUrl, activity), "convert_video_to_audio");
                break;
            }
        }
    }
}
