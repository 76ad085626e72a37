/*
 * Handles the end of one FFmpeg normalize attempt for either SingActivity (mode 0) or
 * SingVideoActivity (any other mode). Success means a success return code plus an output file that
 * exists and is non-empty, and it runs onDone. A cancel reports the base name with "_cancelled".
 * Any other failure deletes the partial output and starts the next candidate through runNormalize
 * or normalizeAudio, passing the same arguments on. That chain ends on success, on cancel, or once
 * the candidates run out, when "_failed" is reported.
 */
package app.sing;

import com.antonkarpenko.ffmpegkit.FFmpegSession;
import com.antonkarpenko.ffmpegkit.ReturnCode;
import com.fenmevik.karaoke.ui.screen.sing.SingActivity;
import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;

import app.viewmodel.BaseActivity;
import kotlin.jvm.functions.Function0;
import java.io.File;
import java.util.List;
import kotlin.Unit;

public final class ConversionCompletion implements Function0 {
    public final int mode;
    /**
     * Cast in invoke to SingActivity or SingVideoActivity according to mode; a mismatch throws
     * ClassCastException.
     */
    public final BaseActivity host;
    public final FFmpegSession session;
    public final File outputFile;
    public final Function0 onDone;
    public final long startTime;
    public final String baseName;
    public final List candidates;
    public final File inputFile;
    /**
     * Index into candidates of the attempt that just finished; the constructor takes it before
     * candidates.
     */
    public final int attempt;

    public ConversionCompletion(FFmpegSession session, File outputFile, Function0 onDone, BaseActivity host,
                                 long startTime, String baseName, int attemptIndex, List candidates, File inputFile, int mode) {
        this.mode = mode;
        this.session = session;
        this.outputFile = outputFile;
        this.onDone = onDone;
        this.host = host;
        this.startTime = startTime;
        this.baseName = baseName;
        this.attempt = attemptIndex;
        this.candidates = candidates;
        this.inputFile = inputFile;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                SingActivity this$0 = (SingActivity) this.host;
                SingActivity.Companion companion = SingActivity.Companion;
                // A success return code with a missing or empty file still counts as failure and
                // takes the retry path.
                if (ReturnCode.isSuccess(this.session.getReturnCode()) && this.outputFile.exists() && this.outputFile.length() > 0L) {
                    this.onDone.invoke();
                } else if (ReturnCode.isCancel(this.session.getReturnCode())) {
                    // A cancel neither retries nor deletes the output file.
                    SingActivity.reportDownloadFailure(this$0, this.startTime, this.baseName.concat("_cancelled"));
                } else {
                    this.outputFile.delete();
                    // For example, attempt 1 of 3 candidates gives 2 < 3 and retries; attempt 2
                    // gives 3, which is not below 3, so "_failed" is reported. An empty list
                    // always fails.
                    int nextAttempt = this.attempt + 1;
                    if (nextAttempt < this.candidates.size()) {
                        this$0.runNormalize(this.candidates, nextAttempt, this.inputFile, this.outputFile, this.startTime, this.baseName, this.onDone);
                    } else {
                        SingActivity.reportDownloadFailure(this$0, this.startTime, this.baseName.concat("_failed"));
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                SingVideoActivity this$0 = (SingVideoActivity) this.host;
                SingVideoActivity.Companion2 companion2 = SingVideoActivity.Companion;
                if (ReturnCode.isSuccess(this.session.getReturnCode()) && this.outputFile.exists() && this.outputFile.length() > 0L) {
                    this.onDone.invoke();
                } else if (ReturnCode.isCancel(this.session.getReturnCode())) {
                    // Same cancel and failure handling as mode 0, but it reports through
                    // scheduleSeek, which takes the tag before the start time.
                    SingVideoActivity.scheduleSeek(this$0, this.baseName.concat("_cancelled"), this.startTime);
                } else {
                    this.outputFile.delete();
                    int nextAttempt = this.attempt + 1;
                    if (nextAttempt < this.candidates.size()) {
                        this$0.normalizeAudio(this.candidates, nextAttempt, this.inputFile, this.outputFile, this.startTime, this.baseName, this.onDone);
                    } else {
                        SingVideoActivity.scheduleSeek(this$0, this.baseName.concat("_failed"), this.startTime);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
