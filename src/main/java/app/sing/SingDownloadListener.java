/*
 * Receives download outcomes and turns each into follow-up work on the screen that started it,
 * tagged with a stage label such as download_duet_video_complete. SingActivity downloads go
 * through enqueueDownload, and SingVideoActivity downloads go through reportDownloadStage. Each
 * call carries a task object and the request id.
 */
package app.sing;

import com.fenmevik.karaoke.ui.screen.sing.SingActivity;
import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;

import audio.AudioCallback;
import audio.AudioError;
import app.viewmodel.BaseActivity;

import java.io.File;

// Kind 0 handles the duet video, 1 the recording, anything else the song video.
public final class SingDownloadListener implements AudioCallback {
    public final int kind;
    public final BaseActivity target;
    public final long requestId;
    public final Object payload;

    /**
     * The parameters come in the order kind, requestId, payload, target, which differs from the
     * field order. payload must be a File for kinds 0 and 1 and a String otherwise, because both
     * callbacks cast it by kind.
     */
    public SingDownloadListener(int kind, long requestId, Object payload, BaseActivity target) {
        this.kind = kind;
        this.target = target;
        this.requestId = requestId;
        this.payload = payload;
    }

    @Override
    public void onSuccess() {
        int i = this.kind;
        Object obj = this.payload;
        BaseActivity baseActivity = this.target;
        switch (i) {
            case 0:
                SingActivity singActivity = (SingActivity) baseActivity;
                File file = (File) obj;
                // The duet video uses the three-argument FileDownloadTask. The recording below
                // uses the four-argument form with variant 1.
                singActivity.enqueueDownload(this.requestId, new FileDownloadTask(singActivity, file, this.requestId), "download_duet_video_complete");
                return;
            case 1:
                SingActivity recordingActivity = (SingActivity) baseActivity;
                File recordingFile = (File) obj;
                recordingActivity.enqueueDownload(this.requestId, new FileDownloadTask(1, this.requestId, recordingActivity, recordingFile), "download_recording_complete");
                return;
            default:
                SingVideoActivity singVideoActivity = (SingVideoActivity) baseActivity;
                String str = (String) obj;
                singVideoActivity.reportDownloadStage(this.requestId, new SingVideoTask2(4, this.requestId, singVideoActivity, str), "download_song_video_complete");
                return;
        }
    }

    @Override
    public void onError(AudioError audioError) {
        int i = this.kind;
        BaseActivity baseActivity = this.target;
        switch (i) {
            case 0:
                SingActivity singActivity = (SingActivity) baseActivity;
                long requestIdForName = this.requestId;
                Object payloadForName = this.payload;
                // Only the duet video error task also receives the downloaded File. A recording
                // error goes to DownloadFailureHandler variant 0, which reports
                // download_recording_failed.
                singActivity.enqueueDownload(requestIdForName, new SingTask((File) payloadForName, audioError, singActivity, requestIdForName, 0), "download_duet_video_error");
                return;
            case 1:
                SingActivity recordingActivity = (SingActivity) baseActivity;
                long recordingRequestId = this.requestId;
                recordingActivity.enqueueDownload(recordingRequestId, new DownloadFailureHandler(audioError, recordingActivity, recordingRequestId, 0), "download_recording_error");
                return;
            default:
                SingVideoActivity singVideoActivity = (SingVideoActivity) baseActivity;
                long videoRequestId = this.requestId;
                // Song video errors go to SingDownloadTask with variant 2.
                singVideoActivity.reportDownloadStage(videoRequestId, new SingDownloadTask(audioError, singVideoActivity, videoRequestId, 2), "download_song_video_error");
                return;
        }
    }
}
