/*
 * Routes the success or failure of an audio download to one of three handlers, chosen by mode.
 * Each handler wraps the activity, timestamp and file or error in a task. It then passes that task
 * to activity.reportDownloadStage with a stage label naming the item and the outcome. The same
 * mode picks the handler on both paths, so a callback built for one item always reports as that
 * item.
 */
package app.sing;

import audio.AudioCallback;
import audio.AudioError;
import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;

import java.io.File;

public final class DuetDownloadCallback implements AudioCallback {
   /**
    * 0 means duet video and 1 means recording; any other value is handled as the song.
    */
   public final int mode;
   public final SingVideoActivity activity;
   public final long timestampMs;
   public final File file;

   @Override
   public final void onSuccess() {
      // The default branch covers every value other than 0 and 1, so a mode of 2 or -1 both take
      // the song path.
      switch(this.mode) {
      case 0:
         this.onDuetVideoComplete();
         break;
      case 1:
         this.onRecordingComplete();
         break;
      default:
         this.onSongComplete();
      }

   }

   @Override
   public final void onError(AudioError error) {
      switch(this.mode) {
      case 0:
         this.onDuetVideoError(error);
         break;
      case 1:
         this.onRecordingError(error);
         break;
      default:
         this.onSongError(error);
      }

   }

   private final void onRecordingComplete() {
      long timestampMs = this.timestampMs;
      // The leading 1 picks the recording variant of SingVideoTask; the duet video path passes 0
      // instead, and the song path uses a separate constructor without that number.
      SingVideoTask task = new SingVideoTask(1, timestampMs, this.activity, this.file);
      this.activity.reportDownloadStage(timestampMs, task, "download_recording_complete");
   }

   private final void onRecordingError(AudioError error) {
      long timestampMs = this.timestampMs;
      // The trailing 0 marks the recording error; the song error passes 1, and the duet video
      // error passes 2 to SingTask, which also receives the file.
      SingDownloadTask task = new SingDownloadTask(error, this.activity, timestampMs, 0);
      this.activity.reportDownloadStage(timestampMs, task, "download_recording_error");
   }

   private final void onSongComplete() {
      long timestampMs = this.timestampMs;
      SingVideoTask task = new SingVideoTask(this.activity, timestampMs, this.file);
      this.activity.reportDownloadStage(timestampMs, task, "download_song_complete");
   }

   private final void onSongError(AudioError error) {
      long timestampMs = this.timestampMs;
      SingDownloadTask task = new SingDownloadTask(error, this.activity, timestampMs, 1);
      this.activity.reportDownloadStage(timestampMs, task, "download_song_error");
   }

   private final void onDuetVideoComplete() {
      long timestampMs = this.timestampMs;
      SingVideoTask task = new SingVideoTask(0, timestampMs, this.activity, this.file);
      this.activity.reportDownloadStage(timestampMs, task, "download_duet_video_complete");
   }

   private final void onDuetVideoError(AudioError error) {
      long timestampMs = this.timestampMs;
      // Unlike the recording and song error paths, this one also hands the target file to its
      // task.
      SingTask task = new SingTask(this.file, error, this.activity, timestampMs, 2);
      this.activity.reportDownloadStage(timestampMs, task, "download_duet_video_error");
   }

   public DuetDownloadCallback(int mode, long timestampMs, SingVideoActivity activity, File file) {
      this.mode = mode;
      this.activity = activity;
      this.timestampMs = timestampMs;
      this.file = file;
   }
}
