/*
 * Runs one step of the video duet finishing flow for a SingVideoActivity, picked by kind and given
 * a file and a duration value. Kind 0 extracts audio from the file, 1 logs a finished duet audio
 * download, probes it and ensures song playback, 2 mixes the voice into a video and writes an M4A
 * file in audioPath, and any other kind deletes the file and reports the voice conversion as done.
 * Kinds 0 to 2 first call incrementCountdown.
 */
package app.sing;

import android.os.SystemClock;

import app.binding.view.AppUtilsKt;
import audio2.AudioFormat2;

import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class SingVideoTask implements Function0 {
    public final int kind;

    public final SingVideoActivity activity;

    public final File file;

    public final long durationMs;

    /**
     * This constructor always builds kind 2, the mixing step.
     */
    public SingVideoTask(SingVideoActivity singVideoActivity, long durationMs, File file) {
        this.kind = 2;
        this.activity = singVideoActivity;
        this.durationMs = durationMs;
        this.file = file;
    }

    public SingVideoTask(int kind, long l, SingVideoActivity activity, File file) {
        this.kind = kind;
        this.activity = activity;
        this.file = file;
        this.durationMs = l;
    }

    /**
     * This constructor always builds kind 3, which takes the default cleanup branch; the three
     * constructors differ in parameter order and in how kind is set.
     */
    public SingVideoTask(File file, SingVideoActivity activity, long j) {
        this.kind = 3;
        this.file = file;
        this.activity = activity;
        this.durationMs = j;
    }

    @Override
    public final Object invoke() {
        File file = this.file;
        SingVideoActivity activity = this.activity;
        long durationMs = this.durationMs;
        switch (this.kind) {
            case 0:
                SingVideoActivity.incrementCountdown(activity);
                String path = file.getPath();
                Intrinsics.checkNotNullExpressionValue(path, "getPath(...)");
                // A null callback is passed, so nothing is chained after the extraction from here.
                activity.extractAudio(path, durationMs, null);
                return Unit.INSTANCE;

            case 1:
                SingVideoActivity.incrementCountdown(activity);
                StringBuilder append = new StringBuilder("[SingVideoActivity][duet_audio] download_complete codec=");
                append.append(kotlin.io.FilesKt.getExtension(file));
                append.append(" path=");
                append.append(file.getPath());
                AppUtilsKt.logMessage(append.toString());
                // The probe is launched without waiting, so ensureSongVideoPlayback runs at once.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> DuetAudioProbeCoroutineKt.probeSingVideoDuetAudio(activity, file, "download_complete", continuation));
                activity.ensureSongVideoPlayback(durationMs);
                return Unit.INSTANCE;

            case 2:
                SingVideoActivity.incrementCountdown(activity);
                activity.hidePreloading();
                String songName = activity.audioPath;
                String fileName = activity.fileBaseName;
                // A null audioPath throws here; a null fileBaseName becomes an empty name, so the
                // output name is the M4A extension alone.
                Intrinsics.checkNotNullParameter(songName, "directory");

                if (fileName == null) {
                    fileName = "";
                }

                StringBuilder sb = new StringBuilder();
                sb.append(fileName);
                String format = sb.append(AudioFormat2.M4A.getExtension()).toString();
                File outPutFile = new File(songName, format);
                // Completion goes to a SongLinkUpdater of kind 1 that holds both the output and
                // the input file.
                activity.mixVoiceIntoVideo(file, outPutFile, durationMs, "audio_converter", new SongLinkUpdater(activity, durationMs, outPutFile, file, 1));
                return Unit.INSTANCE;

            default:
                file.delete();
                SingVideoActivity.Companion companion = SingVideoActivity.Companion;
                activity.clearTakeCaches("voice_convert_success");
                activity.isExiting = true;
                // elapsedRealtime keeps counting through deep sleep and ignores wall-clock
                // changes, so later durations measured from this value stay consistent.
                activity.lastMeasuredMs = SystemClock.elapsedRealtime();
                activity.logFinalizeTiming(durationMs, "voice_ready");
                VideoCompleteCallback singVideoCallback = new VideoCompleteCallback(activity, "voice_convert_success", durationMs);
                activity.reportFinalizeStage(durationMs, singVideoCallback, "voice_convert_success");
                return Unit.INSTANCE;
        }
    }
}
