/*
 * Holds the state of a suspended SingVideoActivity.seekToPosition call and resumes that call.
 */
package app.sing;

import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SingVideoContinuation7 extends ContinuationImpl {
   public Object result;
   public int label;
   public String timestampMs;
   public long link;
   public final SingVideoActivity activity;

   public SingVideoContinuation7(SingVideoActivity activity, ContinuationImpl completion) {
      super(completion);
      this.activity = activity;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      SingVideoActivity.Companion companion = SingVideoActivity.Companion;
      return this.activity.seekToPosition(0L, null, null, this);
   }
}
