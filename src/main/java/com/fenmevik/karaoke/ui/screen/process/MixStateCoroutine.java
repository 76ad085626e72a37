/*
 * Moves the export UI to the MIXING stage, but only while the activity is alive and still on the
 * same pipeline run. invoke builds a fresh copy through create and runs invokeSuspend at once; the
 * body never suspends and always returns Unit.
 */
package com.fenmevik.karaoke.ui.screen.process;


import kotlin.Unit;

public final class MixStateCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final ProcessActivity activity;
   /**
    * Compared with activity.durationMs; together with the identity of request, it decides whether
    * this run is still current.
    */
   public final long mixId;
   public final ProcessActivity.ExportPipelineRequest request;

   /**
    * The parameter order differs from the field order; create passes mixId, request and activity
    * in this order.
    */
   public MixStateCoroutine(long mixId, ProcessActivity.ExportPipelineRequest request, ProcessActivity activity, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.activity = activity;
      this.mixId = mixId;
      this.request = request;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((MixStateCoroutine)this.create((kotlinx.coroutines.CoroutineScope)scope, (kotlin.coroutines.Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object scope, kotlin.coroutines.Continuation completion) {
      return new MixStateCoroutine(this.mixId, this.request, this.activity, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(result);
      ProcessActivity.Companion companion = ProcessActivity.Companion;
      ProcessActivity activity = this.activity;
      long mixId = this.mixId;
      ProcessActivity.ExportPipelineRequest request = this.request;
      // A finishing or destroyed activity is left untouched, so no stage change reaches a screen
      // that is going away.
      if (!activity.isFinishing()) {
         if (!activity.isDestroyed()) {
            // Only the still-current pipeline may move the UI to the mixing stage
            if (activity.durationMs == mixId && activity.getExportRequest() == request) {
               activity.setExportState(ProcessActivity.ExportStage.MIXING);
            }
         }
      }

      return Unit.INSTANCE;
   }
}
