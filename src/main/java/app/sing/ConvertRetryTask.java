/*
 * Retries voice conversion later on one of the two sing screens, with an attempt count one higher
 * than the stored one. mode 0 treats activity as a SingActivity and any other value as a
 * SingVideoActivity, so the activity passed in must match the mode or invoke throws
 * ClassCastException. Each run logs the attempt number and the source and output file names, then
 * calls convertVoice with the stored gain and startMs.
 */
package app.sing;

import app.binding.view.AppUtilsKt;
import app.viewmodel.BaseActivity;
import com.fenmevik.karaoke.ui.screen.sing.SingActivity;
import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;
import kotlin.jvm.functions.Function0;
import java.io.File;
import kotlin.Unit;

public final class ConvertRetryTask implements Function0 {
   public final int mode;
   public final BaseActivity activity;
   public final int attempt;
   public final File source;
   public final File output;
   public final float gain;
   public final long startMs;

   public ConvertRetryTask(int attempt, File source, File output, BaseActivity activity, float gain, long startMs, int mode) {
      this.mode = mode;
      this.activity = activity;
      this.attempt = attempt;
      this.source = source;
      this.output = output;
      this.gain = gain;
      this.startMs = startMs;
   }

   @Override
   public final Object invoke() {
      // attempt itself never changes, so invoking the same task twice requests the same attempt
      // number both times; for example, a task built with attempt 1 asks for attempt 2.
      int nextAttempt = this.attempt;
      switch (this.mode) {
         case 0: {
            SingActivity singActivity = (SingActivity)this.activity;
            SingActivity.Companion companion = SingActivity.Companion;
            nextAttempt++;
            AppUtilsKt.log("[SingActivity][voice_duration_guard] retry_convert attempt=" + nextAttempt + " source="
                  + this.source.getName() + " output=" + this.output.getName());
            singActivity.convertVoice(this.gain, this.startMs, nextAttempt);
            return Unit.INSTANCE;
         }
         default: {
            SingVideoActivity singVideoActivity = (SingVideoActivity)this.activity;
            SingVideoActivity.Companion companion = SingVideoActivity.Companion;
            nextAttempt++;
            AppUtilsKt.log("[SingVideoActivity][voice_duration_guard] retry_convert attempt=" + nextAttempt + " source="
                  + this.source.getName() + " output=" + this.output.getName());
            singVideoActivity.convertVoice(this.gain, this.startMs, nextAttempt);
            return Unit.INSTANCE;
         }
      }
   }
}
