/*
 * Drives the prompt shown when a voice recording in SingVideoActivity comes out incomplete. Mode 0
 * hides loading, logs and shows a dialog with two buttons, each bound to a new instance: mode 1
 * for record again, mode 2 for continue. Mode 1 reports a retake stage, and mode 2 reports a stage
 * that carries a mode 3 instance with the two files swapped. Mode 3 keeps the voice and moves on
 * to video completion if that file is non-empty. Otherwise it restarts singing at the saved
 * position with an error message.
 */
package app.sing;

import android.os.SystemClock;

import app.binding.view.AppUtilsKt;
import app.binding.view.DialogUtils;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class VoiceGuardAction implements Function0 {
   /**
    * 0 shows the prompt, 1 records again and 2 continues; any other value runs continueWithOutput.
    */
   public final int mode;
   public final SingVideoActivity activity;
   public final long positionMs;
   public final String note;
   public final File voiceFile;
   public final File outputFile;

   @Override
   public final Object invoke() {
      switch(this.mode) {
      case 0:
         return this.showIncompletePrompt();
      case 1:
         return this.recordAgain();
      case 2:
         return this.continueProcess();
      default:
         return this.continueWithOutput();
      }
   }

   private final Unit showIncompletePrompt() {
      this.activity.hideLoading();
      String sourceName;
      // A null voice file, or a null name, is logged as "none". The assignment inside the
      // condition fills sourceName only when the file is present.
      if (this.voiceFile == null || (sourceName = this.voiceFile.getName()) == null) {
         sourceName = "none";
      }
      // outputFile is used without a null check here, so this mode needs a non-null output file.
      AppUtilsKt.logMessage("[SingVideoActivity][voice_duration_guard] prompt_incomplete note=" + this.note + " source=" + sourceName + " output=" + this.outputFile.getName() + " outputExists=" + this.outputFile.exists() + " outputSize=" + this.outputFile.length());
      // Both buttons get fresh instances that share this position, note and file pair, and only
      // their mode differs. The false and 192 are passed through unchanged.
      DialogUtils.showDialogWithViewCommon(this.activity, R.string.text_voice_incomplete_title, R.string.text_voice_incomplete_message, R.string.text_record_again, new VoiceGuardAction(this.activity, this.positionMs, this.note, this.voiceFile, this.outputFile, 1), R.string.text_continue_process, new VoiceGuardAction(this.activity, this.positionMs, this.note, this.voiceFile, this.outputFile, 2), false, 192);
      return Unit.INSTANCE;
   }

   private final Unit recordAgain() {
      // For a note of "finalize", the stage is labelled "finalize_retake".
      this.activity.reportFinalizeStage(this.positionMs, new SingRetakeAction(this.note, this.activity, this.voiceFile, this.outputFile, 1), this.note.concat("_retake"));
      return Unit.INSTANCE;
   }

   private final Unit continueProcess() {
      // The continue action gets the output file as its voice file and the source as its output file.
      this.activity.reportFinalizeStage(this.positionMs, new VoiceGuardAction(this.outputFile, this.activity, this.positionMs, this.note, this.voiceFile), this.note.concat("_continue"));
      return Unit.INSTANCE;
   }

   private final Unit continueWithOutput() {
      // The file checked here is the original output, because of the swap in continueProcess. A
      // zero-length file counts as missing and takes the else branch.
      if (this.voiceFile.exists() && this.voiceFile.length() > 0L) {
         AppUtilsKt.logMessage("[SingVideoActivity][voice_duration_guard] user_continue note=".concat(this.note));
         // Remove the leftover file unless it is the file that is kept.
         File staleFile = this.outputFile;
         if (staleFile != null) {
            // The leftover file is deleted only if it exists and its absolute path differs from
            // the kept file's path, so a file pair pointing at one path is never deleted. The
            // result of delete is ignored.
            staleFile = staleFile.exists() && !Intrinsics.areEqual(staleFile.getAbsolutePath(), this.voiceFile.getAbsolutePath()) ? staleFile : null;
            if (staleFile != null) {
               staleFile.delete();
            }
         }

         // The caches are cleared and the activity is marked as exiting before the completion
         // stage is reported.
         this.activity.clearTakeCaches(this.note.concat("_continue"));
         this.activity.showLoadingAnimation();
         this.activity.isExiting = true;
         // lastMeasuredMs is stamped with elapsedRealtime just before the timing log for this
         // step.
         this.activity.lastMeasuredMs = SystemClock.elapsedRealtime();
         this.activity.logFinalizeTiming(this.positionMs, "voice_ready_incomplete_continue");
         // One reason string serves both as the task's reason and as the stage label, so the two
         // always match.
         String reason = this.note.concat("_continue");
         this.activity.reportFinalizeStage(this.positionMs, new VideoCompleteTask(this.activity, reason, this.positionMs), reason);
      } else {
         // With no usable voice file, singing restarts at the saved position with the
         // voice-not-found message, and the reason is the note plus "_continue_missing_output".
         this.activity.startSingAtPosition(R.string.message_error_voice_not_found, this.note.concat("_continue_missing_output"), this.positionMs);
      }

      return Unit.INSTANCE;
   }

   public VoiceGuardAction(SingVideoActivity activity, long positionMs, String note, File voiceFile, File outputFile, int mode) {
      this.mode = mode;
      this.activity = activity;
      this.positionMs = positionMs;
      this.note = note;
      this.voiceFile = voiceFile;
      this.outputFile = outputFile;
   }

   /**
    * This overload always builds mode 0, the prompt.
    */
   public VoiceGuardAction(SingVideoActivity activity, String note, File voiceFile, File outputFile, long positionMs) {
      this.mode = 0;
      this.activity = activity;
      this.note = note;
      this.voiceFile = voiceFile;
      this.outputFile = outputFile;
      this.positionMs = positionMs;
   }

   /**
    * This overload always builds mode 3. Its File-first parameter order keeps it apart from the
    * mode 0 overload.
    */
   public VoiceGuardAction(File voiceFile, SingVideoActivity activity, long positionMs, String note, File outputFile) {
      this.mode = 3;
      this.voiceFile = voiceFile;
      this.activity = activity;
      this.positionMs = positionMs;
      this.note = note;
      this.outputFile = outputFile;
   }
}
