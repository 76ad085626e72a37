/*
 * Holds suspension state for SingNativeUtils.awaitRecorderOutput: a waiter, the last resumed
 * result and a step label kept between suspensions. Each resume stores the result and goes back
 * into that function with this same object.
 */
package app.binding.view;

import com.fenmevik.karaoke.utils.SingNativeUtils;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SingNativeUtilsContinuation extends ContinuationImpl {
   public SingNativeUtils.RecorderStoppedWaiter waiter;
   public Object result;
   public int label;
   public final SingNativeUtils utils;

   public SingNativeUtilsContinuation(SingNativeUtils utils, ContinuationImpl completion) {
      super(completion);
      this.utils = utils;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      // label keeps the step to resume from; its sign bit is set on every resume before control
      // re-enters awaitRecorderOutput with this continuation.
      this.label |= Integer.MIN_VALUE;
      return this.utils.awaitRecorderOutput(0L, null, 0L, this);
   }
}
