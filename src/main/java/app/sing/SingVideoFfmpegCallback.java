/*
 * Reports download progress and FFmpeg completion back to a sing screen. When built with a
 * SingVideoActivity, onProgress turns byte counts into a percent and forwards it through
 * reportDownloadStage, with a stage task and tag chosen by mode. When built with a SingActivity,
 * onProgress writes the percent into the start button's progress text through enqueueDownload.
 * apply passes a finished FFmpeg session to the SingVideoActivity on its UI thread. Each
 * constructor leaves the other screen's field null, and onProgress checks that field to pick its
 * path.
 */
package app.sing;

import com.antonkarpenko.ffmpegkit.FFmpegSession;
import com.antonkarpenko.ffmpegkit.FFmpegSessionCompleteCallback;
import com.fenmevik.karaoke.ui.screen.sing.SingActivity;
import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;

public final class SingVideoFfmpegCallback implements com.downloader.OnProgressListener, FFmpegSessionCompleteCallback {
   public final int mode;
   public final SingVideoActivity activity;
   public final long startedAt;

   /**
    * Video-screen form: singActivity stays null, which sends onProgress to the mode switch.
    */
   public SingVideoFfmpegCallback(SingVideoActivity activity, long startedAt, int mode) {
      this.mode = mode;
      this.activity = activity;
      this.singActivity = null;
      this.startedAt = startedAt;
   }

   /** The sing screen's duet recording download (mode 0): its progress shows on the start button. */
   public final SingActivity singActivity;

   /**
    * Sing-screen form: activity stays null, and mode is stored but onProgress does not read it on
    * this path.
    */
   public SingVideoFfmpegCallback(SingActivity singActivity, long startedAt, int mode) {
      this.mode = mode;
      this.activity = null;
      this.singActivity = singActivity;
      this.startedAt = startedAt;
   }

   @Override
   public void apply(FFmpegSession session) {
      SingVideoActivity.Companion companion = SingVideoActivity.Companion;
      long startedAt = this.startedAt;
      SingVideoActivity activity = this.activity;
      activity.runOnUiThread(new ActionRunnable(1, startedAt, session, activity));
   }

   @Override
   public void onProgress(com.downloader.Progress progressInfo) {
      if (this.singActivity != null) {
         // As the sing screen's own downloads show it: the percent on the start button, an unknown
         // total (0) skipped.
         if (progressInfo.totalBytes > 0) {
            // Example: 512000 of 2048000 bytes gives 25, shown as "25%".
            long percent = progressInfo.currentBytes * 100 / progressInfo.totalBytes;
            SingActivity screen = this.singActivity;
            screen.enqueueDownload(this.startedAt, () -> {
               screen.getViewBinding().controlsLayout.txtProgress.setText(percent + "%");
               return kotlin.Unit.INSTANCE;
            }, "download_recording_progress");
         }
         return;
      }
      // Same guard for the video screen: a zero or negative total is skipped before the division.
      if (progressInfo.totalBytes <= 0) {
         return;
      }
      // mode selects both the SingVideoPrepareTask action number and the tag sent with it; 0, 1
      // and 2 have their own cases, and any other value falls to the duet-video case.
      switch (this.mode) {
         case 0 -> {
            SingVideoActivity.Companion companion = SingVideoActivity.Companion;
            long percent = progressInfo.currentBytes * 100 / progressInfo.totalBytes;
            this.activity.reportDownloadStage(this.startedAt, new SingVideoPrepareTask(percent, this.activity, 5), "download_recording_progress");
         }
         case 1 -> {
            SingVideoActivity.Companion companion = SingVideoActivity.Companion;
            long percent = progressInfo.currentBytes * 100 / progressInfo.totalBytes;
            this.activity.reportDownloadStage(this.startedAt, new SingVideoPrepareTask(percent, this.activity, 6), "download_song_video_progress");
         }
         case 2 -> {
            SingVideoActivity.Companion companion = SingVideoActivity.Companion;
            long percent = progressInfo.currentBytes * 100 / progressInfo.totalBytes;
            this.activity.reportDownloadStage(this.startedAt, new SingVideoPrepareTask(percent, this.activity, 0), "download_song_progress");
         }
         default -> {
            SingVideoActivity.Companion companion = SingVideoActivity.Companion;
            long percent = progressInfo.currentBytes * 100 / progressInfo.totalBytes;
            this.activity.reportDownloadStage(this.startedAt, new SingVideoPrepareTask(percent, this.activity, 9), "download_duet_video_progress");
         }
      }
   }
}
