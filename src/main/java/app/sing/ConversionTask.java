/*
 * Runs one of two deferred jobs for the sing screens, chosen by which constructor built it. The
 * File form, on SingActivity, turns a finished recording or the cached video into an M4A in the
 * activity's audio folder through normalizeFile, passing along a SingFileCleanupTask. The String
 * form, on SingVideoActivity, unwinds a failed finalize step. It logs timing, resets download and
 * countdown state, returns the player to IDLE, marks the FINALIZE job failed and shows a message.
 */
package app.sing;

import com.google.android.gms.internal.cast.h0_2;
import com.fenmevik.karaoke.ui.screen.sing.SingActivity;
import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;

import kotlin.Unit;
import app.enums.MediaMode;
import audio2.AudioFormat2;
import kotlin.jvm.functions.Function0;
import app.viewmodel.BaseActivity;
import app.binding.view.AppUtilsKt;
import app.binding.view.DirectoryUtils;

import java.io.File;

public final class ConversionTask implements Function0 {
    /**
     * 0 when built with a File and 1 when built with a stage name. invoke treats any value other
     * than 0 as the failure path.
     */
    public final int kind;
    // Media type to convert from, or the message shown when finalizing fails.
    public final int code;
    public final BaseActivity target;
    /**
     * Carried unchanged into normalizeFile, the cleanup task or the finalize timing log, so each
     * step of one request shares the same id.
     */
    public final long requestId;
    /**
     * A File for kind 0 and a stage name for kind 1. invoke casts it according to kind, so the two
     * must match.
     */
    public final Object payload;

    public ConversionTask(int code, long requestId, SingActivity singActivity, File file) {
        this.kind = 0;
        this.code = code;
        this.target = singActivity;
        this.requestId = requestId;
        this.payload = file;
    }

    public ConversionTask(int code, long requestId, SingVideoActivity singVideoActivity, String stage) {
        this.kind = 1;
        this.target = singVideoActivity;
        this.payload = stage;
        this.requestId = requestId;
        this.code = code;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        int code = this.code;
        Object obj = this.payload;
        BaseActivity baseActivity = this.target;
        switch (i) {
            case 0:
                SingActivity singActivity = (SingActivity) baseActivity;
                File file = (File) obj;
                // Fallback so that a null fileBaseName appends nothing, instead of the text null.
                String str = "";
                // Only the AUDIO and VIDEO media types do any work. Any other code returns Unit
                // without starting a conversion.
                if (code == MediaMode.AUDIO.getType()) {
                    String dir = singActivity.audioDir;
                    String fileBaseName = singActivity.fileBaseName;
                    StringBuilder sb = new StringBuilder();
                    if (fileBaseName != null) {
                        str = fileBaseName;
                    }
                    sb.append(str);
                    String formatName = h0_2.j(AudioFormat2.M4A, sb);
                    File outputFile = new File(dir, formatName);
                    singActivity.normalizeFile(file, outputFile, this.requestId, "audio_converter", new SingFileCleanupTask(singActivity, this.requestId, outputFile, file, 0));
                } else if (code == MediaMode.VIDEO.getType()) {
                    // In this branch the input is the MP4 in the cache folder named after
                    // fileBaseName, not the payload file. The output is again the M4A in audioDir.
                    String cacheDirectory = DirectoryUtils.getCacheDirectory(singActivity.getApplicationContext());
                    StringBuilder videoName = new StringBuilder();
                    videoName.append(singActivity.fileBaseName);
                    String videoFileName = h0_2.j(AudioFormat2.MP4, videoName);
                    File inputVideo = new File(cacheDirectory, videoFileName);
                    String audioDir = singActivity.audioDir;
                    String baseName = singActivity.fileBaseName;
                    StringBuilder audioName = new StringBuilder();
                    if (baseName != null) {
                        str = baseName;
                    }
                    audioName.append(str);
                    String audioFileName = h0_2.j(AudioFormat2.M4A, audioName);
                    File outputAudio = new File(audioDir, audioFileName);
                    // Here the cleanup task receives input then output, the reverse of the audio
                    // branch, and variant 1 instead of 0.
                    singActivity.normalizeFile(inputVideo, outputAudio, this.requestId, "video_to_audio_converter", new SingFileCleanupTask(singActivity, this.requestId, inputVideo, outputAudio, 1));
                }
                return Unit.INSTANCE;
            default:
                SingVideoActivity singVideoActivity = (SingVideoActivity) baseActivity;
                String stage = (String) obj;
                // Logged as failed_ plus the stage (for example, stage merge gives failed_merge),
                // before any state is reset.
                singVideoActivity.logFinalizeTiming(this.requestId, "failed_" + stage);
                singVideoActivity.resetPredownloadState();
                singVideoActivity.frameGateOpen = false;
                singVideoActivity.isCountingDown = false;
                singVideoActivity.hideLoading();
                singVideoActivity.onPlayerStateChanged(FlowState.IDLE);
                singVideoActivity.playerHolder.markFailed(JobKind.FINALIZE, stage);
                AppUtilsKt.showToastRes(singVideoActivity, this.code, 5);
                return Unit.INSTANCE;
        }
    }
}
