/*
 * Continuation frame for ProcessActivity.resolveDuetSource, holding the entity, restore plan and
 * raw result that it keeps across a suspension.
 */
package com.fenmevik.karaoke.ui.screen.process;

import app.entity.RecordingEntity;

public final class ProcessActivityContinuation extends xu.c_2 {
   public RecordingEntity chunk;
   public final ProcessActivity activity;
   public int label;
   public ProcessActivity.PreviewSourceRestorePlan state;
   public Object rawResult;

   public ProcessActivityContinuation(ProcessActivity activity, xu.c_2 completion) {
      super(completion);
      this.activity = activity;
   }

   @Override
   public final Object s(Object result) {
      this.rawResult = result;
      // Setting the sign bit tells resolveDuetSource, called again with null arguments and this
      // frame, that it is being resumed, so it reads its saved state and rawResult.
      this.label |= Integer.MIN_VALUE;
      ProcessActivity.Companion companion = ProcessActivity.Companion;
      return this.activity.resolveDuetSource(null, null, this);
   }
}
