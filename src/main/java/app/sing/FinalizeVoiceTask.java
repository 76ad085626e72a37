/*
 * Runs the step that follows a finished FFmpeg session on the audio sing screen: it checks the
 * session's return code, moves the rendered source file onto the target, then starts a render job
 * on the target and a voice volume check. Failures are reported back to the activity, tagged with
 * the token. The two constructors differ only in parameter order, and that order alone sets the
 * mode: token before leftover gives type 0, the concat-final path, and leftover before token gives
 * type 1, the seek-timeline path. Both paths copy and then delete when a rename fails, and they
 * delete the leftover file only after the target is in place.
 */
package app.sing;

import app.binding.view.AppUtilsKt;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.screen.sing.SingActivity;

import java.io.File;

public final class FinalizeVoiceTask implements kotlin.jvm.functions.Function0 {
    /**
     * Mode fixed by which constructor ran. 0 means the concat-final branch of invoke; any other
     * value means the seek-timeline branch.
     */
    public final int type;
    public final com.antonkarpenko.ffmpegkit.FFmpegSession session;
    public final File sourceFile;
    public final File targetFile;
    public final SingActivity activity;
    /**
     * Passed to every activity callback (showError, checkVoiceVolume, failSeekTimeline) so the
     * activity can match the outcome to the job that produced it.
     */
    public final long token;
    public final File leftoverFile;

    /**
     * Type 0 constructor. Used by SeekTimelineTask for the "concat_audio_final" stage.
     */
    public FinalizeVoiceTask(com.antonkarpenko.ffmpegkit.FFmpegSession session, File sourceFile, File targetFile, SingActivity activity, long token, File leftoverFile) {
        this.type = 0;
        this.session = session;
        this.sourceFile = sourceFile;
        this.targetFile = targetFile;
        this.activity = activity;
        this.token = token;
        this.leftoverFile = leftoverFile;
    }

    /**
     * Type 1 constructor. It differs from the other one only in that leftoverFile comes before
     * token.
     */
    public FinalizeVoiceTask(com.antonkarpenko.ffmpegkit.FFmpegSession session, File sourceFile, File targetFile, SingActivity activity, File leftoverFile, long token) {
        this.type = 1;
        this.session = session;
        this.sourceFile = sourceFile;
        this.targetFile = targetFile;
        this.activity = activity;
        this.leftoverFile = leftoverFile;
        this.token = token;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        long j = this.token;
        File file = this.leftoverFile;
        SingActivity singActivity = this.activity;
        File file2 = this.targetFile;
        File file3 = this.sourceFile;
        com.antonkarpenko.ffmpegkit.AbstractSession baseSession = this.session;
        switch (this.type) {
            case 0:
                SingActivity.Companion companion = SingActivity.Companion;
                // Only a successful return code goes on to the file move. Any other code is logged
                // with its value and shown as a voice-not-found error, and the files are left
                // untouched.
                if (com.antonkarpenko.ffmpegkit.ReturnCode.isSuccess(baseSession.getReturnCode())) {
                    // Fall back to copy + delete when a plain rename is not possible
                    if (!file3.renameTo(file2)) {
                        Object copied;
                        try {
                            // With overwrite set to false, the copy throws if the target already
                            // exists. In this branch the target is not deleted first. Any
                            // throwable becomes a Result failure, so it reads as false below
                            // instead of escaping invoke.
                            kotlin.io.FilesKt.copyTo(file3, file2, false, 8192);
                            file3.delete();
                            copied = Boolean.TRUE;
                        } catch (Throwable th) {
                            copied = kotlin.ResultKt.createFailure(th);
                        }
                        // A failed copy ends the task here. No render job starts, no volume check
                        // runs, and the leftover file stays on disk.
                        if (!(Boolean) (copied instanceof kotlin.Result.Failure ? Boolean.FALSE : copied)) {
                            singActivity.showError(R.string.message_error_voice_not_found, "concat_audio_replace_failed", j);
                            return unit;
                        }
                    }
                    // Launched in the activity's lifecycle scope, so the job is bound to the
                    // activity's lifetime. The final 0 passed to SingAudioRenderJob differs from
                    // the 1 used on the seek path.
                    app.di.CoroutineLauncher.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(singActivity), null, null, new SingAudioRenderJob(file2, null, 0), 3);
                    singActivity.checkVoiceVolume(j);
                    // The leftover is deleted last, only after the target has been produced and
                    // the follow-up work has started.
                    file.delete();
                } else {
                    AppUtilsKt.logMessage("[SingActivity][finalize_voice] concat_audio_final_failed returnCode=" + baseSession.getReturnCode());
                    singActivity.showError(R.string.message_error_voice_not_found, "concat_audio_final_failed", j);
                }
                return unit;
            default:
                SingActivity.Companion companion2 = SingActivity.Companion;
                // Both a successful code and an existing source are required. For example, a
                // success code with no source file still takes the else branch and ends as
                // "render_failed".
                if (com.antonkarpenko.ffmpegkit.ReturnCode.isSuccess(baseSession.getReturnCode()) && file3.exists()) {
                    // The old target is removed first so that the rename, or the copy that may not
                    // overwrite, can put the new file in its place.
                    file2.delete();
                    // Breaking out of this labelled block skips the success return and falls
                    // through to the "replace_tmp_failed" report.
                    replaced: {
                        // Fall back to copy + delete when a plain rename is not possible
                        if (!file3.renameTo(file2)) {
                            Object copied;
                            try {
                                kotlin.io.FilesKt.copyTo(file3, file2, false, 8192);
                                file3.delete();
                                copied = Boolean.TRUE;
                            } catch (Throwable th) {
                                copied = kotlin.ResultKt.createFailure(th);
                            }
                            if (!(Boolean) (copied instanceof kotlin.Result.Failure ? Boolean.FALSE : copied)) {
                                break replaced;
                            }
                        }
                        // Even after a rename or copy reports success, the target must exist
                        // before the leftover is deleted and rendering starts.
                        if (file2.exists()) {
                            file.delete();
                            app.di.CoroutineLauncher.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(singActivity), null, null, new SingAudioRenderJob(file2, null, 1), 3);
                            singActivity.checkVoiceVolume(j);
                            return unit;
                        }
                    }
                    singActivity.failSeekTimeline(j, "replace_tmp_failed");
                } else {
                    // Removes any partial output from the failed render before the timeline
                    // failure is reported.
                    file3.delete();
                    singActivity.failSeekTimeline(j, "render_failed");
                }
                return unit;
        }
    }
}
