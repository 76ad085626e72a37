// SingVideoTask2Library: the case of SingVideoTask2 that nothing in the app creates, moved out verbatim: mode 2, a
// failed-download reset of the preload views (SingVideoActivity handles a failed download itself). This file is not
// built (see README, "Files left out of the build").
package app.sing;

import com.airbnb.lottie.LottieAnimationView;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;
import app.databinding.LiveRoomBinding;
import app.binding.view.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * Resets the singing screen after a failed song download, and does so only for mode 2. The
 * constructor captures the mode, start time, activity and link. invoke() clears the download,
 * preload and prepared flags and logs the download timing. It then hides and stops the preload
 * animation, zeroes the progress, shows the start label with its start text, cancels the download
 * job for the link and shows an error toast.
 */
final class SingVideoTask2Library {
   public final int mode;
   public final SingVideoActivity activity;
   public final long startedAt;
   public final String link;

   SingVideoTask2Library(int mode, long startedAt, SingVideoActivity activity, String link) {
      this.mode = mode;
      this.activity = activity;
      this.startedAt = startedAt;
      this.link = link;
   }

   /**
    * Any mode other than 2 falls through the switch to the IllegalStateException that names the
    * mode, so no screen state changes for it.
    */
   public final Object invoke() {
      int mode = this.mode;
      String link = this.link;
      long startedAt = this.startedAt;
      SingVideoActivity activity = this.activity;
      Unit unit = Unit.INSTANCE;
      switch (mode) {
         case 2: {
            activity.downloadInProgress = false;
            activity.preloadInProgress = false;
            // The timing uses the startedAt captured at construction, paired with the failed link.
            activity.logDownloadTiming(startedAt, link);
            activity.songPrepared = false;
            LottieAnimationView preloading = ((LiveRoomBinding)activity.getViewBinding()).preloadLayout.preloading;
            Intrinsics.checkNotNullExpressionValue(preloading, "preloading");
            AppUtilsKt.hideView(preloading);
            ((LiveRoomBinding)activity.getViewBinding()).preloadLayout.preloading.cancelAnimation();
            ((LiveRoomBinding)activity.getViewBinding()).preloadLayout.progressView.setProgress(0.0F);
            ((LiveRoomBinding)activity.getViewBinding()).preloadLayout.startLabel.setVisibility(0);
            ((LiveRoomBinding)activity.getViewBinding()).preloadLayout.startLabel.setText(activity.getResources().getText(R.string.text_start));
            // The job to cancel is chosen by JobKind.DOWNLOAD together with the same link that was
            // just logged.
            activity.playerHolder.cancel(JobKind.DOWNLOAD, link);
            AppUtilsKt.showToast(activity, R.string.txt_error_download_song, 5);
            return unit;
         }
      }
      throw new IllegalStateException("unknown kind " + mode);
   }
}
