/*
 * Callback run after an FFmpeg session that wrote sourceFile. On success it moves that output onto
 * targetFile, deletes oldFile, launches a SingAudioRenderJob on the target in the activity's
 * lifecycle scope and asks the activity to analyze the voice volume. On failure it reports to the
 * activity with a reason string. The two constructors differ only in the order of their last two
 * parameters, which selects mode 0 or 1.
 */
package app.sing;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;

import java.io.File;

import app.binding.view.AppUtilsKt;
import kotlin.Result;
import kotlin.Unit;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;
import kotlin.ResultKt;
import kotlinx.coroutines.BuildersKt;
import androidx.lifecycle.LifecycleOwnerKt;

public final class VoiceFinalizeTask implements Function0 {
    public final File targetFile;
    public final File sourceFile;
    public final com.antonkarpenko.ffmpegkit.FFmpegSession session;
    /**
     * 0 is the render step that reports through finalizeSeekFailure; 1 is the concatenation step
     * that reports through startSingAtPosition.
     */
    public final int mode;
    public final SingVideoActivity activity;
    public final File oldFile;
    public final long timestampMs;

    public VoiceFinalizeTask(com.antonkarpenko.ffmpegkit.FFmpegSession session, File sourceFile, File targetFile, SingVideoActivity activity, File oldFile, long timestampMs) {
        this.mode = 0;
        this.session = session;
        this.sourceFile = sourceFile;
        this.targetFile = targetFile;
        this.activity = activity;
        this.oldFile = oldFile;
        this.timestampMs = timestampMs;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        File oldFile = this.oldFile;
        long timestamp = this.timestampMs;
        SingVideoActivity singVideoActivity = this.activity;
        File targetFile = this.targetFile;
        File sourceFile = this.sourceFile;
        com.antonkarpenko.ffmpegkit.AbstractSession session = this.session;
        switch (mode) {
            case 0: {
                SingVideoActivity.Companion companion = SingVideoActivity.Companion;
                // Success also requires the output file to exist; otherwise any leftover output is
                // deleted and render_failed is reported.
                if (com.antonkarpenko.ffmpegkit.ReturnCode.isSuccess(session.getReturnCode()) && sourceFile.exists()) {
                    // The target is deleted first so that the rename, or the copy with overwrite
                    // false, can take its place; Kotlin's copyTo throws when the target exists and
                    // overwrite is false.
                    targetFile.delete();
                    replace: {
                        // If the rename fails, falls back to copying and then deleting the source.
                        // A thrown copy becomes a Result failure, read as FALSE, and breaks out of
                        // the block to report replace_tmp_failed.
                        if (!sourceFile.renameTo(targetFile)) {
                            Object outcome;
                            try {
                                FilesKt.copyTo(sourceFile, targetFile, false, 8192);
                                sourceFile.delete();
                                outcome = Boolean.TRUE;
                            } catch (Throwable error) {
                                outcome = ResultKt.createFailure(error);
                            }
                            Boolean fallback = Boolean.FALSE;
                            if (!(Boolean) (outcome instanceof Result.Failure ? fallback : outcome)) {
                                break replace;
                            }
                        }
                        // The target is checked again even after the rename or copy reports
                        // success, and oldFile is deleted only once the replacement exists; a
                        // missing target also reports replace_tmp_failed.
                        if (targetFile.exists()) {
                            oldFile.delete();
                            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(singVideoActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SingAudioRenderJob(targetFile, null, 3));
                            singVideoActivity.analyzeVoiceVolume(timestamp);
                            return unit;
                        }
                    }
                    singVideoActivity.finalizeSeekFailure(timestamp, "replace_tmp_failed");
                } else {
                    sourceFile.delete();
                    singVideoActivity.finalizeSeekFailure(timestamp, "render_failed");
                }
                return unit;
            }
            default: {
                SingVideoActivity.Companion companion = SingVideoActivity.Companion;
                if (com.antonkarpenko.ffmpegkit.ReturnCode.isSuccess(session.getReturnCode())) {
                    // Here the target is not deleted beforehand, and the copy fallback with
                    // overwrite false throws when targetFile exists, which leads to the
                    // concat_audio_replace_failed report.
                    if (!sourceFile.renameTo(targetFile)) {
                        Object outcome;
                        try {
                            FilesKt.copyTo(sourceFile, targetFile, false, 8192);
                            sourceFile.delete();
                            outcome = Boolean.TRUE;
                        } catch (Throwable error) {
                            outcome = ResultKt.createFailure(error);
                        }
                        Boolean fallback = Boolean.FALSE;
                        if (!(Boolean) (outcome instanceof Result.Failure ? fallback : outcome)) {
                            singVideoActivity.startSingAtPosition(R.string.message_error_voice_not_found, "concat_audio_replace_failed", timestamp);
                            return unit;
                        }
                    }
                    // Launches the render job with 2 here instead of 3; oldFile is deleted only
                    // after the job is launched and volume analysis has started.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(singVideoActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SingAudioRenderJob(targetFile, null, 2));
                    singVideoActivity.analyzeVoiceVolume(timestamp);
                    oldFile.delete();
                } else {
                    // A failed session is logged with its return code and reported, and no files
                    // are touched.
                    AppUtilsKt.logMessage("[SingVideoActivity][finalize_voice] concat_audio_final_failed returnCode=" + session.getReturnCode());
                    singVideoActivity.startSingAtPosition(R.string.message_error_voice_not_found, "concat_audio_final_failed", timestamp);
                }
                return unit;
            }
        }
    }

    /**
     * Takes the same fields as the first constructor, but timestampMs comes before oldFile, which
     * selects mode 1.
     */
    public VoiceFinalizeTask(com.antonkarpenko.ffmpegkit.FFmpegSession session, File sourceFile, File targetFile, SingVideoActivity activity, long timestampMs, File oldFile) {
        this.mode = 1;
        this.session = session;
        this.sourceFile = sourceFile;
        this.targetFile = targetFile;
        this.activity = activity;
        this.timestampMs = timestampMs;
        this.oldFile = oldFile;
    }
}
