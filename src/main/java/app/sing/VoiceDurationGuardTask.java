/*
 * Drives the prompt shown on the sing screen when a recorded voice take is judged incomplete,
 * using Function0 callbacks that create one another. Kind 0 logs the state of the files and shows
 * a dialog whose retry button runs kind 1 and whose continue button runs kind 2. Both of those
 * queue work with SingActivity.enqueueFinalize under keys built from the note. Kind 2 queues a
 * kind 3 task, which keeps the produced output and restarts processing if that output has data,
 * and shows an error if it does not.
 */
package app.sing;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.screen.sing.SingActivity;

import java.io.File;

import app.binding.view.AppUtilsKt;
import app.binding.view.DialogUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class VoiceDurationGuardTask implements Function0 {
    /**
     * In kind 3 this is the file checked and kept; in kind 0 it may be null, and is then logged as
     * none.
     */
    public final File promptFile;
    public final SingActivity activity;
    /**
     * Passed unchanged to every task, finalize job and error that this flow creates.
     */
    public final long startTime;
    public final String note;
    /**
     * Must be non-null for kind 0, which reads its name, existence and length; kind 3 deletes it
     * when it exists and differs from promptFile.
     */
    public final File outputFile;
    /**
     * 0 shows the prompt, 1 retries, 2 continues, and any other value runs the continue step
     * itself.
     */
    public final int kind;

    /**
     * Lets the caller pick the kind directly; the two later constructors fix it to 0 and 3.
     */
    public VoiceDurationGuardTask(SingActivity activity, long startTime, String note, File promptFile, File outputFile, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.startTime = startTime;
        this.note = note;
        this.promptFile = promptFile;
        this.outputFile = outputFile;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;

        switch (kind) {
            case 0: {
                SingActivity.Companion companion = SingActivity.Companion;
                SingActivity activity = this.activity;
                activity.hideLoading();

                StringBuilder sb = new StringBuilder();
                // One log line records the note, the source file name, and the output file's name,
                // existence and length.
                sb.append("[SingActivity][voice_duration_guard] prompt_incomplete note=");
                sb.append(this.note);
                sb.append(" source=");
                File promptFile = this.promptFile;
                String sourceName = "none";
                if (promptFile != null) {
                    sourceName = promptFile.getName();
                }
                sb.append(sourceName);
                sb.append(" output=");
                sb.append(this.outputFile.getName());
                sb.append(" outputExists=");
                sb.append(this.outputFile.exists());
                sb.append(" outputSize=");
                sb.append(this.outputFile.length());
                String logMsg = sb.toString();
                AppUtilsKt.logMessage(logMsg);

                Integer titleRes = R.string.text_voice_incomplete_title;
                Integer messageRes = R.string.text_voice_incomplete_message;
                Integer retryRes = R.string.text_record_again;
                long timestamp = this.startTime;

                File outputFile = this.outputFile;
                String note = this.note;
                Integer outputRes = R.string.text_continue_process;
                // Both buttons get new tasks with the same activity, time, note and files,
                // differing only in kind: retry runs kind 1 and continue runs kind 2.
                DialogUtils.showDialogWithViewCommon(activity, titleRes, messageRes, retryRes, new VoiceDurationGuardTask(activity, timestamp, note, promptFile, outputFile, 1), outputRes, new VoiceDurationGuardTask(activity, timestamp, note, promptFile, outputFile, 2), false, 192);
                return unit;
            }
            // Retry: queues a SingRetakeAction for the same note and files under the key note +
            // _retake; a note of take1 gives take1_retake.
            case 1: {
                SingActivity.Companion companion = SingActivity.Companion;
                String finalizeKey = this.note.concat("_retake");
                SingActivity activity = this.activity;
                File promptFile = this.promptFile;
                File outputFile = this.outputFile;
                long timestamp = this.startTime;
                activity.enqueueFinalize(timestamp, new SingRetakeAction(this.note, activity, promptFile, outputFile, 0), finalizeKey);
                return unit;
            }
            case 2: {
                SingActivity.Companion companion = SingActivity.Companion;
                String finalizeKey = this.note.concat("_continue");
                // The five-argument constructor takes the files in the other order, so in the new
                // task promptFile is this outputFile and outputFile is this promptFile.
                File outputFile = this.outputFile;
                SingActivity activity = this.activity;
                long timestamp = this.startTime;
                File promptFile = this.promptFile;
                String note = this.note;
                // The continue step keeps the produced output and drops the source file.
                activity.enqueueFinalize(timestamp, new VoiceDurationGuardTask(outputFile, activity, timestamp, note, promptFile), finalizeKey);
                return unit;
            }
            // Proceeds only if promptFile, which here is the produced output, exists and has at
            // least one byte; otherwise it shows the voice-not-found error under the key note +
            // _continue_missing_output.
            default: {
                SingActivity.Companion companion = SingActivity.Companion;
                File currentPromptFile = this.promptFile;
                boolean isReadyForContinue = currentPromptFile.exists() && currentPromptFile.length() > 0L;
                SingActivity activity = this.activity;

                String note = this.note;
                if (isReadyForContinue) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("[SingActivity][voice_duration_guard] user_continue note=");
                    sb.append(note);
                    String logMsg = sb.toString();
                    AppUtilsKt.logMessage(logMsg);

                    File outputToClean = this.outputFile;

                    if (outputToClean != null) {
                        File fileToDelete = outputToClean;
                        // Deletes the other file only if it exists and its absolute path differs
                        // from the kept file, so a take whose two files share one path is never
                        // deleted.
                        if (!fileToDelete.exists() || Intrinsics.areEqual(fileToDelete.getAbsolutePath(), currentPromptFile.getAbsolutePath())) {
                            fileToDelete = null;
                        }
                        if (fileToDelete != null) {
                            fileToDelete.delete();
                        }
                    }

                    // Clears any jobs under note + _continue before beginning a fresh FINALIZE job
                    // under that same key and starting processing.
                    String finalizeKey = note.concat("_continue");
                    activity.clearJobs(finalizeKey);
                    activity.showLoading();

                    String continueFinalizeKey = note.concat("_continue");
                    activity.taskManager.begin(JobKind.FINALIZE, this.startTime, continueFinalizeKey);
                    activity.startProcess();
                } else {
                    long timestamp = this.startTime;
                    String output = note.concat("_continue_missing_output");
                    activity.showError(R.string.message_error_voice_not_found, output, timestamp);
                }

                return unit;
            }

        }
    }

    /**
     * Builds a kind 0 task, which shows the incomplete-voice prompt.
     */
    public VoiceDurationGuardTask(SingActivity activity, String note, File promptFile, File outputFile, long startTime) {
        this.kind = 0;
        this.activity = activity;
        this.note = note;
        this.promptFile = promptFile;
        this.outputFile = outputFile;
        this.startTime = startTime;
    }

    /**
     * Builds a kind 3 task: the first File becomes promptFile, the one checked and kept, and the
     * last becomes outputFile, the one that may be deleted.
     */
    public VoiceDurationGuardTask(File promptFile, SingActivity activity, long startTime, String note, File outputFile) {
        this.kind = 3;
        this.promptFile = promptFile;
        this.activity = activity;
        this.startTime = startTime;
        this.note = note;
        this.outputFile = outputFile;
    }
}
