/*
 * Runs once an FFmpeg session has finished and picks the next step from its return code. Mode 0
 * treats the activity as a SingActivity, and any other mode treats it as a SingVideoActivity. On
 * success it launches a VoiceConvertTask in the activity's lifecycle scope. That task gets the
 * note, start second, timestamp, output file and flags, plus 0 or 1 naming the activity kind. On
 * failure it falls back to the activity's raw voice path.
 */
package app.sing;

import androidx.lifecycle.LifecycleOwnerKt;
import app.viewmodel.BaseActivity;
import com.antonkarpenko.ffmpegkit.AbstractSession;
import com.antonkarpenko.ffmpegkit.FFmpegSession;
import com.antonkarpenko.ffmpegkit.ReturnCode;
import com.fenmevik.karaoke.ui.screen.sing.SingActivity;
import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FfmpegResultAction implements Function0 {
   public final int mode;
   public final FFmpegSession session;
   public final BaseActivity activity;
   public final long timestampMs;
   public final String note;
   public final float startSec;
   public final File outputFile;
   public final int flags;

   @Override
   public final Object invoke() {
      switch(this.mode) {
      case 0:
         // Mode 0 goes to the SingActivity path, and every other value goes to the
         // SingVideoActivity path.
         return this.onSingSessionDone();
      default:
         return this.onSingVideoSessionDone();
      }
   }

   private final Unit onSingSessionDone() {
      AbstractSession ffmpegSession = this.session;
      // The cast throws ClassCastException if mode 0 was paired with an activity that is not a
      // SingActivity.
      SingActivity singActivity = (SingActivity) this.activity;
      if (ReturnCode.isSuccess(ffmpegSession.getReturnCode())) {
         // With mask 3 the two nulls take launch's default context and start. Because the job runs
         // in the lifecycle scope, it is cancelled when the activity is destroyed.
         kotlinx.coroutines.BuildersKt.launch$default(LifecycleOwnerKt.getLifecycleScope(singActivity), null, null, new VoiceConvertTask(this.note, singActivity, this.startSec, this.timestampMs, this.outputFile, this.flags, null, 0), 3, null);
      } else {
         // A failed or cancelled FFmpeg run skips conversion and keeps the unconverted voice for
         // this timestamp.
         singActivity.preserveRawVoice(this.timestampMs);
      }
      return Unit.INSTANCE;
   }

   private final Unit onSingVideoSessionDone() {
      AbstractSession ffmpegSession = this.session;
      SingVideoActivity singVideoActivity = (SingVideoActivity) this.activity;
      if (ReturnCode.isSuccess(ffmpegSession.getReturnCode())) {
         kotlinx.coroutines.BuildersKt.launch$default(LifecycleOwnerKt.getLifecycleScope(singVideoActivity), null, null, new VoiceConvertTask(this.note, singVideoActivity, this.startSec, this.timestampMs, this.outputFile, this.flags, null, 1), 3, null);
      } else {
         singVideoActivity.finalizeRawPreserveVoice(this.timestampMs);
      }
      return Unit.INSTANCE;
   }

   /**
    * The parameter order differs from the field order, so callers must match it by position.
    */
   public FfmpegResultAction(float startSec, int flags, int mode, long timestampMs, FFmpegSession session, File outputFile, String note, BaseActivity activity) {
      this.mode = mode;
      this.session = session;
      this.activity = activity;
      this.timestampMs = timestampMs;
      this.note = note;
      this.startSec = startSec;
      this.outputFile = outputFile;
      this.flags = flags;
   }
}
