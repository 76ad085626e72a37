/*
 * Decides what follows a seek-and-resume recording on either sing screen, depending on whether
 * voice was found. Type 0 works on SingActivity files in sessionDir. Any other type works on
 * SingVideoActivity files in cacheDirPath. Both branches run the same steps with screen-specific
 * callbacks.
 */
package app.sing;

import com.google.android.gms.internal.cast.h0_2;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.screen.sing.SingActivity;
import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;

import kotlin.Unit;
import app.util2.AppUtils;
import audio2.AudioFormat2;
import kotlin.jvm.functions.Function0;
import com.antonkarpenko.ffmpegkit.FFmpegKit;
import app.viewmodel.BaseActivity;
import app.chat.Helpers;

import java.io.File;

// Joins the "-seek" recording with the "-tmp" one into "-tmp1" before resuming.
public final class SeekVoiceMerger implements Function0 {
    public final int type;
    /**
     * When false, the screen goes straight to its voice-not-found error instead of merging.
     */
    public final boolean voiceFound;
    public final BaseActivity target;
    /**
     * Forwarded to the FFmpeg callback or to the next activity step, so results stay tied to one
     * request.
     */
    public final long requestId;

    public SeekVoiceMerger(boolean voiceFound, BaseActivity baseActivity, long requestId, int type) {
        this.type = type;
        this.voiceFound = voiceFound;
        this.target = baseActivity;
        this.requestId = requestId;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        BaseActivity baseActivity = this.target;
        boolean voiceFound = this.voiceFound;
        switch (type) {
            case 0:
                SingActivity singActivity = (SingActivity) baseActivity;
                long requestId = this.requestId;
                if (voiceFound) {
                    String sessionDir = singActivity.sessionDir;
                    StringBuilder sb = new StringBuilder();
                    sb.append(singActivity.fileBaseName);
                    sb.append("-seek");
                    AudioFormat2 wav = AudioFormat2.WAV;
                    // The three paths share fileBaseName and differ only by suffix. For base name
                    // take they are take-seek, take-tmp and take-tmp1, each finished with the WAV
                    // format.
                    String formatName = h0_2.j(wav, sb);
                    File seekFile = new File(sessionDir, formatName);
                    String tmpDir = singActivity.sessionDir;
                    String tmpName = AppUtils.appendFileName(new StringBuilder(), singActivity.fileBaseName, "-tmp", wav);
                    File tmpFile = new File(tmpDir, tmpName);
                    String mergedDir = singActivity.sessionDir;
                    String mergedName = AppUtils.appendFileName(new StringBuilder(), singActivity.fileBaseName, "-tmp1", wav);
                    File mergedFile = new File(mergedDir, mergedName);
                    // Without a seek file there is nothing to join, so the flow skips merging and
                    // goes straight to the voice volume check.
                    if (seekFile.exists()) {
                        // The seek file is the first input, so its audio comes before the tmp
                        // audio. [0:0][1:0] are the first stream of each input, and
                        // concat=n=2:v=0:a=1 joins two segments into one audio stream with no
                        // video. -map keeps that stream and -y overwrites an existing tmp1. The
                        // call returns at once, and SingFfmpegCallback gets the merged, tmp and
                        // seek files with variant 1.
                        FFmpegKit.executeAsync(Helpers.appendFilePath(mergedFile, new StringBuilder("-i ").append(seekFile.getPath()).append(" -i ").append(tmpFile.getPath()).append(" -filter_complex '[0:0][1:0]concat=n=2:v=0:a=1[out]' -map '[out]' -y ")), new SingFfmpegCallback(singActivity, requestId, mergedFile, tmpFile, seekFile, 1));
                        return Unit.INSTANCE;
                    }
                    singActivity.checkVoiceVolume(requestId);
                    return Unit.INSTANCE;
                }
                // Shows the voice-not-found message and tags the step voice_not_found for this
                // request.
                singActivity.showError(R.string.message_error_voice_not_found, "voice_not_found", requestId);
                return Unit.INSTANCE;
            default:
                SingVideoActivity singVideoActivity = (SingVideoActivity) baseActivity;
                long videoRequestId = this.requestId;
                if (voiceFound) {
                    String cacheDirPath = singVideoActivity.cacheDirPath;
                    StringBuilder videoSb = new StringBuilder();
                    videoSb.append(singVideoActivity.fileBaseName);
                    videoSb.append("-seek");
                    AudioFormat2 videoWav = AudioFormat2.WAV;
                    String videoSeekName = h0_2.j(videoWav, videoSb);
                    File videoSeekFile = new File(cacheDirPath, videoSeekName);
                    String videoTmpDir = singVideoActivity.cacheDirPath;
                    String videoTmpName = AppUtils.appendFileName(new StringBuilder(), singVideoActivity.fileBaseName, "-tmp", videoWav);
                    File videoTmpFile = new File(videoTmpDir, videoTmpName);
                    String videoMergedDir = singVideoActivity.cacheDirPath;
                    String videoMergedName = AppUtils.appendFileName(new StringBuilder(), singVideoActivity.fileBaseName, "-tmp1", videoWav);
                    File videoMergedFile = new File(videoMergedDir, videoMergedName);
                    if (videoSeekFile.exists()) {
                        // Same command as on the audio screen; here ExportCallback receives the
                        // result.
                        FFmpegKit.executeAsync(Helpers.appendFilePath(videoMergedFile, new StringBuilder("-i ").append(videoSeekFile.getPath()).append(" -i ").append(videoTmpFile.getPath()).append(" -filter_complex '[0:0][1:0]concat=n=2:v=0:a=1[out]' -map '[out]' -y ")), new ExportCallback(singVideoActivity, videoRequestId, videoMergedFile, videoTmpFile, videoSeekFile, 1));
                        return Unit.INSTANCE;
                    }
                    singVideoActivity.analyzeVoiceVolume(videoRequestId);
                    return Unit.INSTANCE;
                }
                // The video screen passes the same message id and tag to startSingAtPosition.
                singVideoActivity.startSingAtPosition(R.string.message_error_voice_not_found, "voice_not_found", videoRequestId);
                return Unit.INSTANCE;
        }
    }
}
