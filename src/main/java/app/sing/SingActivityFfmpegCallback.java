/*
 * Relays a task's progress and an FFmpeg session's completion to SingActivity. n converts the a/b
 * pair into a whole percent and queues a SingPreloadAction through enqueueDownload, with mode
 * choosing the action number and the tag. apply hands the finished session to the UI thread.
 */
package app.sing;

import com.antonkarpenko.ffmpegkit.FFmpegSession;
import com.antonkarpenko.ffmpegkit.FFmpegSessionCompleteCallback;
import com.fenmevik.karaoke.ui.screen.sing.SingActivity;

public final class SingActivityFfmpegCallback implements t9.c_2, FFmpegSessionCompleteCallback {
   public final int mode;
   public final SingActivity activity;
   public final long startedAt;

   public SingActivityFfmpegCallback(SingActivity activity, long startedAt, int mode) {
      this.mode = mode;
      this.activity = activity;
      this.startedAt = startedAt;
   }

   @Override
   public void apply(FFmpegSession session) {
      SingActivity.Companion companion = SingActivity.Companion;
      long startedAt = this.startedAt;
      SingActivity activity = this.activity;
      activity.runOnUiThread(new ActionRunnable(0, startedAt, session, activity));
   }

   @Override
   public void n(t9.f_2 progressInfo) {
      // Mode 0 and every value other than 1 behave the same; only mode 1 uses action 4 and the
      // duet-video tag.
      switch (this.mode) {
         case 0 -> {
            SingActivity.Companion companion = SingActivity.Companion;
            // Computes an integer percent: for example, a 30 and b 120 give 25. b must be nonzero,
            // because long division by zero throws ArithmeticException.
            long percent = progressInfo.a * 100 / progressInfo.b;
            this.activity.enqueueDownload(this.startedAt, new SingPreloadAction(percent, this.activity, 3), "progress");
         }
         case 1 -> {
            SingActivity.Companion companion = SingActivity.Companion;
            long percent = progressInfo.a * 100 / progressInfo.b;
            this.activity.enqueueDownload(this.startedAt, new SingPreloadAction(percent, this.activity, 4), "download_duet_video_progress");
         }
         default -> {
            SingActivity.Companion companion = SingActivity.Companion;
            long percent = progressInfo.a * 100 / progressInfo.b;
            this.activity.enqueueDownload(this.startedAt, new SingPreloadAction(percent, this.activity, 3), "progress");
         }
      }
   }
}
