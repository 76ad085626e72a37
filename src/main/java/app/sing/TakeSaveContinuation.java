/*
 * Holds the state of a suspended RecorderFileWaiter.waitForRecorderFile call between resumptions.
 */
package app.sing;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import java.io.File;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TakeSaveContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public long startedAt;
   public long elapsedMs;
   public int width;
   public long durationMs;
   public int height;
   public long lastUpdateMs;
   public long totalBytes;
   public int retryCount;
   public File outputFile;
   public String songId;
   public String songTitle;
   public Function0 onDone;
   public Function1 onProgress;
   public final RecorderFileWaiter saver;

   public TakeSaveContinuation(RecorderFileWaiter saver, ContinuationImpl completion) {
      super(completion);
      this.saver = saver;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.saver.waitForRecorderFile(null, null, null, 0L, null, null, 0, 0L, 0, 0L, 0, this);
   }
}
