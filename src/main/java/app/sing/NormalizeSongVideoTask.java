/*
 * Finishes song-video normalization once its FFmpeg session returns. On success with a non-empty
 * source it copies the source over tempFile and deletes the source. If tempFile then has content,
 * it writes the text "ready" to outputFile and resets songVideoPlayer, songVideoPrepared and
 * isContinueMode on the activity. Otherwise it deletes outputFile and sourceFile, clears
 * isContinueMode and logs the return code. onDone runs on both paths.
 */
package app.sing;

import com.antonkarpenko.ffmpegkit.FFmpegSession;
import com.antonkarpenko.ffmpegkit.ReturnCode;
import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;

import app.binding.view.AppUtilsKt;
import kotlin.jvm.functions.Function0;
import java.io.File;
import kotlin.Unit;

public final class NormalizeSongVideoTask implements Function0 {
    public final FFmpegSession session;
    public final SingVideoActivity activity;
    public final File tempFile;
    public final SingVideoPrepareTask onDone;
    public final File sourceFile;
    public final File outputFile;

    public NormalizeSongVideoTask(FFmpegSession session, SingVideoActivity activity, File sourceFile, File tempFile, File outputFile, SingVideoPrepareTask onDone) {
        this.session = session;
        this.activity = activity;
        this.sourceFile = sourceFile;
        this.tempFile = tempFile;
        this.outputFile = outputFile;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke() {
        SingVideoActivity.Companion2 companion = SingVideoActivity.Companion;
        boolean succeeded = ReturnCode.isSuccess(this.session.getReturnCode());

        // Move the normalized video over the playback file; any failure counts as not moved.
        boolean success;
        // A failed session or an empty source skips the copy entirely and goes to the fallback
        // branch.
        if (succeeded && SingVideoActivity.hasContent(this.sourceFile)) {
            Object moveResult;
            try {
                Object resultFlag = kotlin.Result.Companion;
                // Overwrite is true, so an existing tempFile is replaced; 8192 is the copy buffer
                // size. If the copy throws, the source is not deleted, because the delete comes
                // after it.
                kotlin.io.FilesKt.copyTo(this.sourceFile, this.tempFile, true, 8192);
                // The result of delete is ignored, so a source that cannot be deleted still counts
                // as moved.
                this.sourceFile.delete();
                moveResult = Boolean.TRUE;
            } catch (Throwable e) {
                Object resultFlag = kotlin.Result.Companion;
                moveResult = kotlin.ResultKt.createFailure(e);
            }
            Boolean notMoved = Boolean.FALSE;
            // A caught exception becomes FALSE; the normal path yields TRUE.
            success = (Boolean) (moveResult instanceof kotlin.Result.Failure ? notMoved : moveResult);
        } else {
            success = false;
        }

        SingVideoActivity this$0 = this.activity;
        // tempFile is checked again, so a copy that left it empty takes the fallback branch.
        if (success && SingVideoActivity.hasContent(this.tempFile)) {
            Object markerResult;
            try {
                Object resultFlag = kotlin.Result.Companion;
                kotlin.io.FilesKt.writeText(this.outputFile, "ready", kotlin.text.Charsets.UTF_8);
                markerResult = Unit.INSTANCE;
            } catch (Throwable e) {
                Object resultFlag = kotlin.Result.Companion;
                markerResult = kotlin.ResultKt.createFailure(e);
            }
            // A failed marker write is only logged; the player fields are still reset and onDone
            // still runs.
            Throwable markerError = markerResult instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) markerResult).exception : null;
            if (markerError != null) {
                AppUtilsKt.logMessage("[SingVideoActivity][download] write song video marker failed " + markerError.getMessage());
            }
            this$0.songVideoPlayer = null;
            this$0.songVideoPrepared = false;
            this$0.isContinueMode = false;
        } else {
            // Deleting the marker keeps an earlier "ready" file from surviving a failed
            // normalization.
            this.outputFile.delete();
            this.sourceFile.delete();
            this$0.isContinueMode = false;
            AppUtilsKt.logMessage("[SingVideoActivity][download] normalize song video fallback_to_source returnCode=" + this.session.getReturnCode());
        }
        this.onDone.invoke();
        return Unit.INSTANCE;
    }
}
