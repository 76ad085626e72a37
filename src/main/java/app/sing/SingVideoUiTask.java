/*
 * Bundles several SingVideoActivity UI jobs into one Runnable selected by variant: a camera error
 * toast, re-enabling an icon, stepping a pager in a loop, and a playback clock tick. The clock
 * tick reads the native engine position and the preview video position, updates the time labels,
 * bars and blinking close button, calls finalizeRecording when the position falls back under one
 * second after having passed ten, and in duet modes switches the part animations. Activity fields
 * such as recordOffset, currentSyncSec and lastTakeName carry state between ticks.
 */
package app.sing;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.common.NowPlayingMetadata;
import com.fenmevik.karaoke.data.model.DuetSegment;
import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;
import com.fenmevik.karaoke.utils.SingNativeUtils;

import app.databinding.LiveRoomBinding;
import app.enums.DuetMode;
import kotlin.jvm.internal.Intrinsics;
import app.binding.view.AppUtilsKt;

import java.util.ArrayList;
import java.util.Timer;

public final class SingVideoUiTask implements Runnable {
  // Selects which of the activity's UI tasks runs
  public final int variant;
  public final SingVideoActivity activity;

  public SingVideoUiTask(SingVideoActivity singVideoActivity, int variant) {
    this.variant = variant;
    this.activity = singVideoActivity;
  }

  @Override
  public final void run() {
    SingVideoActivity singVideoActivity = this.activity;
    switch (this.variant) {
      case 1:
        // The toast is shown only in duet mode and only while the activity is neither finishing
        // nor destroyed.
        if (singVideoActivity.duet && !singVideoActivity.isFinishing() && !singVideoActivity.isDestroyed()) {
          AppUtilsKt.logMessage("[SingVideoActivity][video_capture] record_error playing=" + singVideoActivity.isPlaying);
          AppUtilsKt.showToastRes(singVideoActivity, R.string.message_error_camera_record, 1);
        }
        return;
      case 2:
        SingVideoActivity.Companion companion2 = SingVideoActivity.Companion;
        singVideoActivity.getViewBinding().iconImage.setEnabled(true);
        return;
      case 3:
        int progressTick = SingVideoActivity.PlaybackProgressTask.initialTick;
        SingVideoActivity.Companion companion3 = SingVideoActivity.Companion;
        // Steps forward through barWidths.length pages and wraps: with 3 pages the sequence is 0,
        // 1, 2, 0.
        if (((LiveRoomBinding) singVideoActivity.getViewBinding()).pager.getCurrentItem() < singVideoActivity.barWidths.length - 1) {
          ViewPager pager = ((LiveRoomBinding) singVideoActivity.getViewBinding()).pager;
          pager.setCurrentItem(pager.getCurrentItem() + 1);
          return;
        } else {
          ((LiveRoomBinding) singVideoActivity.getViewBinding()).pager.setCurrentItem(0);
          return;
        }
      default:
        int clockTick = SingVideoActivity.PlaybackClockTask.initialTick;
        if (!singVideoActivity.engineReady) {
            return;
        }
        float currentMs = SingNativeUtils.INSTANCE.currentMs();
        int currentPosition = ((LiveRoomBinding) singVideoActivity.getViewBinding()).previewVideo.getCurrentPosition();
        // currentSec keeps the fraction, but videoSec is whole seconds because the int division
        // happens before widening, e.g. 4300 ms gives 4.0.
        float currentSec = currentMs / 1000;
        float videoSec = currentPosition / 1000;
        int positionMs = kotlin.math.MathKt.roundToInt(currentMs);
        if (positionMs < 0) {
            positionMs = 0;
        }
        int recordOffset = singVideoActivity.recordOffset;
        // Playback has not yet reached the recording offset
        boolean beforeOffset = recordOffset > 0 && positionMs < recordOffset;
        // Once playback reaches the offset it is cleared, so the wait applies only once; e.g. with
        // offset 3000, 2500 ms is still before it and 3100 ms clears it.
        if (!beforeOffset && recordOffset > 0) {
            singVideoActivity.recordOffset = 0;
        }
        // After playback has once passed 10 s, currentSyncSec is positive, so a later reading
        // below 1 s, which truncates to 0, stops the progress timer and finalizes the recording;
        // e.g. 12.5 s then 0.4 s finalizes.
        if (singVideoActivity.currentSyncSec > 0.0f && ((int) currentSec) <= 0 && !beforeOffset) {
            Timer timer = singVideoActivity.progressTimer;
            if (timer != null) {
                timer.cancel();
            }
            singVideoActivity.finalizeRecording(true);
        }
        if (((int) currentSec) > 10) {
            singVideoActivity.currentSyncSec = currentSec;
        }
        ((LiveRoomBinding) singVideoActivity.getViewBinding()).timeText.setText(SingVideoActivity.formatTimestamp(positionMs));
        TextView textView = ((LiveRoomBinding) singVideoActivity.getViewBinding()).statusText;
        NowPlayingMetadata.Companion companion4 = NowPlayingMetadata.Companion;
        if (positionMs < 0) {
            positionMs = 0;
        }
        companion4.getClass();
        // The status text shows positionMs in seconds; the seek bar below counts 200 ms steps with
        // int division, so 12500 ms gives 62.
        textView.setText(NowPlayingMetadata.Companion.formatTime(positionMs / 1000.0f));
        ((LiveRoomBinding) singVideoActivity.getViewBinding()).state.progressBar.setProgress(currentSec);
        ((LiveRoomBinding) singVideoActivity.getViewBinding()).seekBar.setProgress((positionMs < 0 ? 0 : positionMs) / 200);
        // Shows the close button on even video seconds and hides it on odd ones, so it blinks once
        // per second.
        if (kotlin.math.MathKt.roundToInt(videoSec) % 2 == 0) {
          ((LiveRoomBinding) singVideoActivity.getViewBinding()).closeButton.setVisibility(0);
        } else {
          ((LiveRoomBinding) singVideoActivity.getViewBinding()).closeButton.setVisibility(4);
        }
        if (singVideoActivity.singType == DuetMode.DUET_INVITE.getType() || singVideoActivity.singType == DuetMode.DUET_JOIN.getType()) {
          // Switch the part animations when the current duet segment changes
          for (DuetSegment duetSegment : (ArrayList<DuetSegment>) singVideoActivity.pendingDownloads) {
            if (currentSec >= duetSegment.getS() && currentSec <= duetSegment.getE()) {
              String label = duetSegment.getN();
              switch (label.hashCode()) {
                case 65:
                  if (!label.equals("A") || Intrinsics.areEqual(singVideoActivity.lastTakeName, "A")) {
                    continue;
                  }
                  singVideoActivity.lastTakeName = "A";
                  singVideoActivity.getViewBinding().heartAnimation.pauseAnimation();
                  ((LiveRoomBinding) singVideoActivity.getViewBinding()).giftAnimation.setProgress(0.0f);
                  singVideoActivity.getViewBinding().giftAnimation.playAnimation();
                  continue;
                case 66:
                  if (!label.equals("B") || Intrinsics.areEqual(singVideoActivity.lastTakeName, "B")) {
                    continue;
                  }
                  singVideoActivity.lastTakeName = "B";
                  singVideoActivity.getViewBinding().giftAnimation.pauseAnimation();
                  ((LiveRoomBinding) singVideoActivity.getViewBinding()).heartAnimation.setProgress(0.0f);
                  singVideoActivity.getViewBinding().heartAnimation.playAnimation();
                  continue;
                case 67:
                  if (!label.equals("C") || Intrinsics.areEqual(singVideoActivity.lastTakeName, "C")) {
                    continue;
                  }
                  singVideoActivity.lastTakeName = "C";
                  singVideoActivity.getViewBinding().heartAnimation.pauseAnimation();
                  singVideoActivity.getViewBinding().giftAnimation.pauseAnimation();
                  continue;
                default:
                  continue;
              }
            }
          }
        }
        return;
    }
  }
}
