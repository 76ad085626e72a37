/*
 * Holds the state of a suspended SingActivity.rebuildPreview call and resumes that call.
 */
package app.sing;

import com.fenmevik.karaoke.ui.screen.sing.SingActivity;

import java.io.File;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SingActivityContinuation5 extends ContinuationImpl {
   public boolean keyRangeLimiter;
   public Object result;
   public int searchRegistry;
   public long downloadManager;
   public File sourceCoordinator;
   public File inputManager;
   public File compositionManager;
   public File tempFile;
   public final SingActivity activity;

   public SingActivityContinuation5(SingActivity activity, ContinuationImpl completion) {
      super(completion);
      this.activity = activity;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.searchRegistry |= Integer.MIN_VALUE;
      SingActivity.Companion companion = SingActivity.Companion;
      return this.activity.rebuildPreview(0L, false, this);
   }
}
