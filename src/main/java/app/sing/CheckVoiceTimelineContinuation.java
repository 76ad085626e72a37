/*
 * Holds the saved state of SingActivity.checkVoiceTimelineIntegrityIfAny across suspensions. On
 * resume it stores the incoming result, flags label and calls that static method again with this
 * object, so the method continues from the saved point.
 */
package app.sing;

import com.fenmevik.karaoke.ui.screen.sing.SingActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Saved state of SingActivity's voice timeline check between suspensions. */
public final class CheckVoiceTimelineContinuation extends ContinuationImpl {
   public long savedTimeMs;
   public Object result;
   public int label;
   public final SingActivity activity;

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit marks this continuation as resumed, and the method reads label to
      // choose the step to resume at.
      this.label |= Integer.MIN_VALUE;
      return SingActivity.checkVoiceTimelineIntegrityIfAny(this.activity, 0L, this);
   }

   public CheckVoiceTimelineContinuation(SingActivity activity, ContinuationImpl completion) {
      super(completion);
      this.activity = activity;
   }
}
