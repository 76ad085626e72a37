/*
 * Continuation frame for ProcessActivity.prepareDuetVideo, keeping a file, a restore plan and the
 * raw result across a suspension.
 */
package com.fenmevik.karaoke.ui.screen.process;

import java.io.File;

public final class ProcessFileContinuation extends xu.c_2 {
   public File file;
   public final ProcessActivity activity;
   public int label;
   public ProcessActivity.PreviewSourceRestorePlan state;
   public Object rawResult;

   public ProcessFileContinuation(ProcessActivity activity, xu.c_2 completion) {
      super(completion);
      this.activity = activity;
   }

   @Override
   public final Object s(Object result) {
      this.rawResult = result;
      // The sign bit marks a resume, so prepareDuetVideo ignores its null arguments and continues
      // from this frame's saved label and state.
      this.label |= Integer.MIN_VALUE;
      ProcessActivity.Companion companion = ProcessActivity.Companion;
      return this.activity.prepareDuetVideo(null, null, this);
   }
}
