/*
 * Runs the deferred steps of the video sing screen's download and finalize flow, one step per
 * mode. Modes 0 and 3 take a fetched link and start the song video or audio download, or report a
 * failed fetch. Mode 4 handles a finished song video download. Any other mode marks the video
 * ready and queues a mode-1 task. That mode-1 task starts duration sync or the camera merge once
 * the camera is ready and predownload is cancelled. Depending on mode, link holds a download link,
 * a file name under songDir or a stage label.
 */
package app.sing;

import android.os.SystemClock;

import com.airbnb.lottie.LottieAnimationView;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Song;
import com.fenmevik.karaoke.ui.screen.sing.DurationSyncProbeCoroutine;
import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;

import app.databinding.LiveRoomBinding;
import app.enums.MediaMode;
import app.binding.view.AppUtilsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import java.io.File;
import kotlin.Unit;

public final class SingVideoTask2 implements Function0 {
   public final int mode;
   public final SingVideoActivity activity;
   public final long startedAt;
   public final String link;

   public SingVideoTask2(int mode, long startedAt, SingVideoActivity activity, String link) {
      this.mode = mode;
      this.activity = activity;
      this.startedAt = startedAt;
      this.link = link;
   }

   /**
    * Argument order picks the mode: this form builds a mode-1 task, which is what the default
    * branch queues with its stage label as link.
    */
   public SingVideoTask2(SingVideoActivity activity, String link, long startedAt) {
      this.mode = 1;
      this.activity = activity;
      this.link = link;
      this.startedAt = startedAt;
   }

   /**
    * This argument order builds a mode-3 task.
    */
   public SingVideoTask2(String link, SingVideoActivity activity, long startedAt) {
      this.mode = 3;
      this.link = link;
      this.activity = activity;
      this.startedAt = startedAt;
   }

   @Override
   public final Object invoke() {
      int mode = this.mode;
      String link = this.link;
      long startedAt = this.startedAt;
      SingVideoActivity activity = this.activity;
      Unit unit = Unit.INSTANCE;
      switch (mode) {
         case 0: {
            SingVideoActivity.Companion companion = SingVideoActivity.Companion;
            activity.logDownloadTiming(startedAt, "fetched_video_link");
            // A null or blank link counts as a failed fetch and goes to handleLinkFetchFailure
            // instead of starting a download.
            if (link != null && !kotlin.text.StringsKt.isBlank(link)) {
               activity.downloadSongVideo(startedAt, link, activity.downloadDir);
            } else {
               SingVideoActivity.handleLinkFetchFailure(activity, "fetch_song_video_link_failed", startedAt);
            }
            return unit;
         }
         case 1: {
            // Merge work waits until both flags hold; the default branch sets
            // predownloadCancelled. Until both are true, this branch only logs the waiting stage,
            // timed against finalizeStartedAt instead of startedAt.
            if (activity.cameraReady && activity.predownloadCancelled) {
               if (activity.needsDurationSync && !activity.durationSyncStarted) {
                  // The flag is set before the launch, so a later invoke that finds the same state
                  // calls startCameraMerge instead of launching a second
                  // DurationSyncProbeCoroutine.
                  activity.durationSyncStarted = true;
                  activity.logFinalizeTiming(startedAt, "duration_sync_started");
                  app.di.CoroutineLauncher.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), null, null,
                        new DurationSyncProbeCoroutine(activity, startedAt, link, null), 3);
               } else {
                  activity.startCameraMerge(startedAt, link);
               }
            } else {
               // Here link is the stage label, so a link of camera_merge_ready_abc logs
               // waiting_camera_merge_ready_abc.
               String waiting = "waiting_" + link;
               activity.logFinalizeTiming(activity.finalizeStartedAt, waiting);
            }
            return unit;
         }
         case 3:
            if (link != null) {
               SingVideoActivity.Companion companion = SingVideoActivity.Companion;
               if (!kotlin.text.StringsKt.isBlank(link)) {
                  activity.downloadSongAudio(startedAt, link, activity.downloadDir);
                  return unit;
               }
            }
            // Reached when link is null or blank.
            SingVideoActivity.handleLinkFetchFailure(activity, "fetch_song_audio_link_failed", startedAt);
            return unit;
         case 4: {
            SingVideoActivity.Companion companion = SingVideoActivity.Companion;
            // The old remux output and temp files are deleted before the new video is applied; the
            // results of delete are ignored.
            activity.getRemuxOutputFile().delete();
            activity.getRemuxTempFile().delete();
            activity.songVideoRemuxReady = false;
            AppUtilsKt.log("[SingVideoActivity][download] reset song video remux state note=song_video_download_complete");
            activity.songVideoRemuxReady = true;
            SingVideoActivity.applySongVideo(activity);
            activity.onSongVideoDownloaded(startedAt);
            Song song = activity.getViewModel().songData.getValue();
            // Popular songs without a video link get the downloaded video uploaded.
            if (song != null && song.getLink_video() == null && song.getRecordCount() >= 100) {
               // Here link is the downloaded file's name inside songDir.
               activity.getViewModel().processFile(new File(activity.songDir, link), song.getId(), MediaMode.VIDEO.getType(), false);
            }
            return unit;
         }
         default: {
            // The default branch covers mode 2 and any unlisted value. It marks predownload
            // cancelled, records the ready time, and queues a mode-1 task whose link is
            // camera_merge_ready_ followed by this link; for example, abc becomes
            // camera_merge_ready_abc.
            activity.predownloadCancelled = true;
            activity.videoReadyAtMs = SystemClock.elapsedRealtime();
            activity.logFinalizeTiming(startedAt, "video_ready");
            String stage = "camera_merge_ready_".concat(link);
            activity.reportFinalizeStage(startedAt, new SingVideoTask2(activity, stage, startedAt), stage);
            return unit;
         }
      }
   }
}
