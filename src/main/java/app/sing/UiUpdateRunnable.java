/*
 * Runs one of four UI updates on SingActivity, chosen by kind. Kind 0 calls three helpers, kind 1
 * re-enables the logo image, kind 2 refreshes the recording progress display and the duet part
 * animations, and any other kind advances the banner pager. Kind 2 does nothing unless a recording
 * is started, active and not paused, and it writes playedSeconds and activePart back to the
 * activity so that later ticks build on them.
 */
package app.sing;

import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import app.databinding.MediaScreenBinding;
import app.enums.DuetMode;
import com.fenmevik.karaoke.data.common.NowPlayingMetadata;
import com.fenmevik.karaoke.data.model.DuetSegment;
import com.fenmevik.karaoke.ui.screen.sing.SingActivity;
import java.util.ArrayList;

public final class UiUpdateRunnable implements Runnable {
    public final int kind;
    public final SingActivity activity;

    public UiUpdateRunnable(SingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                SingActivity.Companion companion = SingActivity.Companion;
                // Calls the three helpers on the activity in this fixed order.
                y7.g_2.d(activity);
                y7.a_2.d(activity);
                y7.b_2.d(activity);
                return;
            }
            // Only re-enables the logo image. Nothing in this class disables it.
            case 1: {
                SingActivity.Companion companion2 = SingActivity.Companion;
                ((MediaScreenBinding) activity.getViewBinding()).logoImage.setEnabled(true);
                return;
            }
            case 2: {
                int init = SingActivity.ProgressTask.classInit;
                // All three flags must hold, so a paused or stopped recording keeps its last
                // display.
                if (activity.isStarted && activity.isRecording && !activity.isPaused) {
                    int position = activity.getCurrentPositionMs();
                    // A negative position is clamped to 0 before any value is derived from it.
                    if (position < 0) {
                        position = 0;
                    }
                    // For example, position 12345 gives 12.345 seconds. That passes the 10-second
                    // check, so playedSeconds becomes 12.345. Below 10 seconds the earlier value
                    // is kept.
                    float seconds = position / 1000.0F;
                    if (seconds > 10.0F) {
                        activity.playedSeconds = seconds;
                    }
                    // Remaining time: with durationSeconds 180.0 the duration is 180000 ms, so
                    // 180000 - 12345 leaves 167655 ms, shown as 167.655 seconds. A position past
                    // the end shows 0 instead of a negative value.
                    int duration = kotlin.math.MathKt.roundToInt(activity.durationSeconds * 1000.0F);
                    int remaining = (duration < 0 ? 0 : duration) - position;
                    if (remaining < 0) {
                        remaining = 0;
                    }
                    ((MediaScreenBinding) activity.getViewBinding()).currentTimeText.setText(SingActivity.formatTime(position));
                    // The texts, lyrics and progress bar share the same clamped position. The bar
                    // gets position / 200, so 12345 ms becomes step 61. The indicator uses
                    // visibility 0 when the whole second is even and 4 when it is odd, so second
                    // 12 shows it.
                    TextView view = ((MediaScreenBinding) activity.getViewBinding()).remainingTimeText;
                    NowPlayingMetadata.Companion formatter = NowPlayingMetadata.Companion;
                    float remainingSeconds = (remaining < 0 ? 0 : remaining) / 1000.0F;
                    formatter.getClass();
                    view.setText(NowPlayingMetadata.Companion.formatDuration(remainingSeconds));
                    ((MediaScreenBinding) activity.getViewBinding()).lyricsLayout.lyricsView.setProgress(seconds);
                    ((MediaScreenBinding) activity.getViewBinding()).songProgress.setProgress((position < 0 ? 0 : position) / 200);
                    // Blinks the indicator once per second.
                    if (position / 1000 % 2 == 0) {
                        ((MediaScreenBinding) activity.getViewBinding()).recordIndicator.setVisibility(0);
                    } else {
                        ((MediaScreenBinding) activity.getViewBinding()).recordIndicator.setVisibility(4);
                    }
                    // Part switching applies only in the two duet modes. Every segment whose
                    // inclusive range from getS to getE holds the current second is handled in
                    // list order, and the loop does not stop at the first match.
                    if (activity.singType == DuetMode.DUET_INVITE.getType() || activity.singType == DuetMode.DUET_JOIN.getType()) {
                        for (DuetSegment segment : (ArrayList<DuetSegment>) activity.duetSegments) {
                            if (seconds >= segment.getS() && seconds <= segment.getE()) {
                                String part = segment.getN();
                                // A one-letter string's hashCode equals its character code, so 65,
                                // 66 and 67 match "A", "B" and "C". equals guards against other
                                // strings with the same hash, and any other part name is ignored.
                                switch (part.hashCode()) {
                                    case 65:
                                        // Skipping when activePart already matches stops the
                                        // animations from restarting on every tick within the same
                                        // part.
                                        if (!part.equals("A") || kotlin.jvm.internal.Intrinsics.areEqual(activity.activePart, "A")) {
                                            continue;
                                        }
                                        // activePart is set before the animation calls. Part A
                                        // resets the second animation to progress 0, part B
                                        // mirrors that with the first, and part C calls h on both.
                                        activity.activePart = "A";
                                        ((MediaScreenBinding) activity.getViewBinding()).duetAnimationFirst.h();
                                        ((MediaScreenBinding) activity.getViewBinding()).duetAnimationSecond.setProgress(0.0F);
                                        ((MediaScreenBinding) activity.getViewBinding()).duetAnimationSecond.g();
                                        continue;
                                    case 66:
                                        if (!part.equals("B") || kotlin.jvm.internal.Intrinsics.areEqual(activity.activePart, "B")) {
                                            continue;
                                        }
                                        activity.activePart = "B";
                                        ((MediaScreenBinding) activity.getViewBinding()).duetAnimationSecond.h();
                                        ((MediaScreenBinding) activity.getViewBinding()).duetAnimationFirst.setProgress(0.0F);
                                        ((MediaScreenBinding) activity.getViewBinding()).duetAnimationFirst.g();
                                        continue;
                                    case 67:
                                        if (!part.equals("C") || kotlin.jvm.internal.Intrinsics.areEqual(activity.activePart, "C")) {
                                            continue;
                                        }
                                        activity.activePart = "C";
                                        ((MediaScreenBinding) activity.getViewBinding()).duetAnimationFirst.h();
                                        ((MediaScreenBinding) activity.getViewBinding()).duetAnimationSecond.h();
                                        continue;
                                    default:
                                        continue;
                                }
                            }
                        }
                    }
                }
                return;
            }
            default: {
                int init = SingActivity.PeriodicTask.classInit;
                SingActivity.Companion companion3 = SingActivity.Companion;
                // Moves one page forward and wraps to the first page after the last. With 3 banner
                // images, page 2 is not below 2, so the pager returns to 0. With no images the
                // test always fails and the pager is set to 0.
                if (((MediaScreenBinding) activity.getViewBinding()).bannerPager.getCurrentItem() < activity.bannerImages.length - 1) {
                    ViewPager pager = ((MediaScreenBinding) activity.getViewBinding()).bannerPager;
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                } else {
                    ((MediaScreenBinding) activity.getViewBinding()).bannerPager.setCurrentItem(0);
                }
                return;
            }
        }
    }
}
