/*
 * Invoked with an activity, it turns the captured elapsed progress into a percentage of the
 * current media length and updates that activity's progress display. The variant picks the
 * activity type: 0 for chat, 1 for singing, any other value for video singing. The argument is
 * only null-checked, and all the work uses the captured activity.
 */
package app.chat;

import com.airbnb.lottie.LottieAnimationView;
import com.fenmevik.karaoke.data.model.Recording;
import com.fenmevik.karaoke.ui.screen.conversation.ChatActivity;
import com.fenmevik.karaoke.ui.screen.sing.SingActivity;
import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;

import app.binding.view.AppUtilsKt;
import app.databinding.LiveRoomBinding;
import app.databinding.MediaScreenBinding;
import app.viewmodel.BaseActivity;

// Turns an elapsed processing time into a percentage of the media duration and shows it.
public final class ProgressHandler implements kotlin.jvm.functions.Function1 {
   public final int variant;
   public final BaseActivity activity;
   /**
    * Elapsed processing time. The formulas divide it by duration * 1000, so it is treated as
    * milliseconds against a duration in seconds.
    */
   public final double progress;

   public ProgressHandler(final BaseActivity activity, final double progress, final int variant) {
      this.variant = variant;
      this.activity = activity;
      this.progress = progress;
   }

   @Override
   public final Object invoke(final Object input) {
      final int variant = this.variant;
      int totalTime = 0;
      final kotlin.Unit unit = kotlin.Unit.INSTANCE;
      final double progress = this.progress;
      final BaseActivity target = this.activity;
      switch(variant) {
      case 0: {
         final ChatActivity chatActivity = (ChatActivity)target;
         final ChatActivity argActivity = (ChatActivity)input;
         final ChatActivity.Companion companion = ChatActivity.Companion;
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(argActivity, "it");
         final int pendingDuration = chatActivity.pendingDuration;
         // A zero or negative pending duration skips both the HUD update and the log, which also
         // avoids a zero divisor.
         if (pendingDuration > 0) {
            // Example: progress 15000 and a 60 second duration give 1500000 / 60000 = 25. The cast
            // truncates and nothing caps the result, so progress past the duration gives more than
            // 100.
            final int percent = (int)(progress * 100 / (pendingDuration * 1000));
            final com.kaopiz.kprogresshud.KProgressHUD hud = chatActivity.progressHud;
            if (hud != null) {
               // The HUD closes itself once percent reaches its maximum.
               hud.setProgress(percent);
            }

            AppUtilsKt.logMessage(String.valueOf(percent));
         }

         return unit;
      }
      case 1: {
         final SingActivity singActivity = (SingActivity)target;
         final SingActivity argActivity = (SingActivity)input;
         final SingActivity.Companion companion = SingActivity.Companion;
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(argActivity, "it");
         // Progress shows only while a song download is running. A missing recording or duration
         // leaves totalTime at 0, which still logs but updates nothing.
         if (singActivity.downloadingSong) {
            final Recording recording = singActivity.getViewModel().recordingData.getValue();
            if (recording != null) {
               final Integer duration = recording.getDuration();
               if (duration != null) {
                  totalTime = duration;
               }
            }

            AppUtilsKt.logMessage("totalTime " + totalTime);
            if (totalTime > 0) {
               final int percent = (int)(progress * 100 / (totalTime * 1000));
               // Once a real percentage exists, the loading animation is hidden and stopped, and
               // the text shows a value such as "25%" next to the progress bar.
               final LottieAnimationView preloading = ((MediaScreenBinding)singActivity.getViewBinding()).includedControls.preloading;
               kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(preloading, "preloading");
               AppUtilsKt.makeGone(preloading);
               ((MediaScreenBinding)singActivity.getViewBinding()).includedControls.preloading.cancelAnimation();
               ((MediaScreenBinding)singActivity.getViewBinding()).includedControls.progressText.setText(percent + "%");
               ((MediaScreenBinding)singActivity.getViewBinding()).includedControls.progressBar.setProgress(percent);
            }
         }

         return unit;
      }
      default: {
         final SingVideoActivity videoActivity = (SingVideoActivity)target;
         final SingVideoActivity argActivity = (SingVideoActivity)input;
         final SingVideoActivity.Companion companion = SingVideoActivity.Companion;
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(argActivity, "it");
         // Stops updating once preloading is done, even if the download flag is still set.
         if (videoActivity.isDownloading && !videoActivity.isPreloadingDone) {
            final Recording recording = videoActivity.getViewModel().recordingData.getValue();
            if (recording != null) {
               final Integer duration = recording.getDuration();
               if (duration != null) {
                  totalTime = duration;
               }
            }

            if (totalTime > 0) {
               // The raw percentage is computed as a long and passed through
               // computeProgressPercent before updateProgress shows it.
               final long percent = videoActivity.computeProgressPercent((long)(progress * 100 / (totalTime * 1000)));
               final LottieAnimationView preloading = ((LiveRoomBinding)videoActivity.getViewBinding()).state.preloading;
               kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(preloading, "preloading");
               AppUtilsKt.makeGone(preloading);
               videoActivity.getViewBinding().state.preloading.cancelAnimation();
               videoActivity.updateProgress(percent);
            }
         }

         return unit;
      }
      }
   }
}
