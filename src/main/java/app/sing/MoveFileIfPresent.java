/*
 * Coroutine body, shaped for withContext, that moves a file from source to target. It yields
 * Boolean true once a non-empty source is in place at the target, and false otherwise. invoke
 * clones the lambda through create, which stores the CoroutineScope in L$0, and then runs the
 * clone's invokeSuspend. Nothing in that body suspends, so the Boolean comes straight back. The
 * two mode values run identical code and differ only in the mode copied into the clone.
 */
package app.sing;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import java.io.File;
import kotlin.Unit;
import app.support.CompatUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class MoveFileIfPresent extends SuspendLambda implements Function2 {
   public Object L$0;
   public final int mode;
   public final File $source;
   public final File $target;

   /**
    * Arity 2 matches Function2: the two arguments are the scope and the completion continuation.
    */
   public MoveFileIfPresent(File source, File target, Continuation completion, int mode) {
      super(2, completion);
      this.mode = mode;
      this.$source = source;
      this.$target = target;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      int mode = this.mode;
      CoroutineScope $this$withContext = (CoroutineScope)o;
      Continuation $completion = (Continuation)o1;
      switch (mode) {
         case 0:
            return ((MoveFileIfPresent)this.create($this$withContext, $completion)).invokeSuspend(Unit.INSTANCE);
         default:
            return ((MoveFileIfPresent)this.create($this$withContext, $completion)).invokeSuspend(Unit.INSTANCE);
      }
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      switch (this.mode) {
         case 0: {
            MoveFileIfPresent task = new MoveFileIfPresent(this.$source, this.$target, completion, 0);
            task.L$0 = value;
            return task;
         }
         default: {
            MoveFileIfPresent task = new MoveFileIfPresent(this.$source, this.$target, completion, 1);
            task.L$0 = value;
            return task;
         }
      }
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      int mode = this.mode;
      boolean moved = false;
      File target = this.$target;
      File source = this.$source;
      switch (mode) {
         case 0: {
            CoroutineScope $this$withContext = (CoroutineScope)this.L$0;
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            CompatUtils.throwOnFailure($result);
            Object outcome;
            try {
               int companion = ru.t_2.b;
               // A missing or zero-length source leaves both files untouched and yields false.
               if (source.exists() && source.length() > 0L) {
                  File parent = target.getParentFile();
                  // getParentFile returns null for a bare relative name, so directory creation is
                  // skipped in that case; the result of mkdirs is not checked.
                  if (parent != null) {
                     parent.mkdirs();
                  }

                  // When both paths resolve to the same file, nothing is deleted or moved and the
                  // result is still true.
                  if (!Intrinsics.areEqual(source.getAbsolutePath(), target.getAbsolutePath())) {
                     // The existing target is removed first so the rename can take its place,
                     // because how File.renameTo treats an existing destination depends on the
                     // platform.
                     if (target.exists()) {
                        target.delete();
                     }

                     // Copy when a plain rename is not possible.
                     if (!source.renameTo(target)) {
                        cv.j_2.e(source, target);
                        // The source is deleted only after the fallback call returns; if that call
                        // throws, the catch below leaves the source where it was.
                        source.delete();
                     }
                  }

                  moved = true;
               }

               outcome = moved;
            } catch (Throwable e) {
               int companion = ru.t_2.b;
               // Catching Throwable also covers SecurityException from the File calls, so the
               // caller receives a result instead of an exception.
               outcome = CompatUtils.createFailure(e);
            }

            // A failure is reported as false.
            Boolean fallback = Boolean.FALSE;
            return outcome instanceof ru.s_2 ? fallback : outcome;
         }
         // Runs the same steps as mode 0.
         default: {
            CoroutineScope $this$withContext = (CoroutineScope)this.L$0;
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            CompatUtils.throwOnFailure($result);
            Object outcome;
            try {
               int companion = ru.t_2.b;
               if (source.exists() && source.length() > 0L) {
                  File parent = target.getParentFile();
                  if (parent != null) {
                     parent.mkdirs();
                  }

                  if (!Intrinsics.areEqual(source.getAbsolutePath(), target.getAbsolutePath())) {
                     if (target.exists()) {
                        target.delete();
                     }

                     if (!source.renameTo(target)) {
                        cv.j_2.e(source, target);
                        source.delete();
                     }
                  }

                  moved = true;
               }

               outcome = moved;
            } catch (Throwable e) {
               int companion = ru.t_2.b;
               outcome = CompatUtils.createFailure(e);
            }

            Boolean fallback = Boolean.FALSE;
            return outcome instanceof ru.s_2 ? fallback : outcome;
         }
      }
   }
}
