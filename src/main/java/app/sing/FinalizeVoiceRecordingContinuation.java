/*
 * Holds the saved state of SingVideoActivity.finalizeVoiceRecording while it is suspended.
 * Resuming stores the incoming result, flags label and calls that method on the same activity with
 * this object, so it continues where it stopped.
 */
package app.sing;

import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;

import java.io.File;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Saved state of SingVideoActivity.finalizeVoiceRecording between suspensions. */
public final class FinalizeVoiceRecordingContinuation extends ContinuationImpl {
   /**
    * These fields are public so finalizeVoiceRecording can write its working values before
    * suspending and read them after it resumes.
    */
   public long positionMs;
   public long durationMs;
   public File sourceFile;
   public File targetFile;
   public boolean hasVoice;
   public Object result;
   public int label;
   public final SingVideoActivity activity;

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit tells the resumed method that this is a resumption, not a first call.
      this.label |= Integer.MIN_VALUE;
      return this.activity.finalizeVoiceRecording(0L, this);
   }

   public FinalizeVoiceRecordingContinuation(SingVideoActivity activity, ContinuationImpl completion) {
      super(completion);
      this.activity = activity;
   }
}
