/*
 * Continuation frame for the static ProcessActivity.restoreSources, keeping only its label and raw
 * result across a suspension.
 */
package com.fenmevik.karaoke.ui.screen.process;

public final class ProcessStageContinuation extends xu.c_2 {
   public final ProcessActivity activity;
   public int label;
   public Object rawResult;

   public ProcessStageContinuation(ProcessActivity activity, xu.c_2 completion) {
      super(completion);
      this.activity = activity;
   }

   @Override
   public final Object s(Object result) {
      this.rawResult = result;
      // The sign bit marks a resume; restoreSources then continues from this frame instead of its
      // null arguments.
      this.label |= Integer.MIN_VALUE;
      return ProcessActivity.restoreSources(this.activity, null, null, this);
   }
}
