package com.fenmevik.karaoke.ui.screen.process;

import app.di.d0_2;

import kotlin.Unit;

/**
 * Moves the UI to the MIXING stage for one pipeline run.
 */
public final class MixStateCoroutine extends xu.j_2 implements gv.c_2 {
   public final ProcessActivity activity;
   public final long mixId;
   public final ProcessActivity.ExportPipelineRequest request;

   public MixStateCoroutine(long mixId, ProcessActivity.ExportPipelineRequest request, ProcessActivity activity, vu.e_2 completion) {
      super(2, completion);
      this.activity = activity;
      this.mixId = mixId;
      this.request = request;
   }

   @Override
   public final Object m(Object scope, Object completion) {
      return ((MixStateCoroutine)this.n((d0_2)scope, (vu.e_2)completion)).s(Unit.INSTANCE);
   }

   @Override
   public final vu.e_2 n(Object scope, vu.e_2 completion) {
      // Each start gets a new instance with the same captured values, so run state is never
      // shared.
      return new MixStateCoroutine(this.mixId, this.request, this.activity, completion);
   }

   @Override
   public final Object s(Object result) {
      Object coroutineSuspended = wu.a_2.COROUTINE_SUSPENDED;
      sf.f_2.s(result);
      ProcessActivity.Companion companion = ProcessActivity.Companion;
      ProcessActivity activity = this.activity;
      long mixId = this.mixId;
      ProcessActivity.ExportPipelineRequest request = this.request;
      // A finishing or destroyed activity gets no state change.
      if (!activity.isFinishing()) {
         if (!activity.isDestroyed()) {
            // Only the still-current pipeline may move the UI to the mixing stage
            if (activity.durationMs == mixId && activity.analysisListener == request) {
               activity.setExportState(ProcessActivity.ExportStage.MIXING);
            }
         }
      }

      return Unit.INSTANCE;
   }
}
