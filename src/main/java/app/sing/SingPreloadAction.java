/*
 * Packs several small SingActivity callbacks into one zero-argument callable chosen by variant:
 * some answer whether a captured finalize session or archive id is still active, some apply
 * download progress to the preload controls, one finishes the download and one hands a preserved
 * raw take on to processing. The captured long is a session id or a percentage depending on
 * variant, and the two constructors differ only in argument order.
 */
package app.sing;

import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.screen.sing.SingActivity;

import app.databinding.MediaScreenBinding;
import app.enums.DuetMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import app.binding.view.AppUtilsKt;

public final class SingPreloadAction implements Function0 {
    // Selects which captured action runs
    public final int variant;
    // Session id, or the download percentage for the progress variants
    public final long value;
    public final SingActivity activity;

    public SingPreloadAction(long value, SingActivity singActivity, int variant) {
        this.variant = variant;
        this.value = value;
        this.activity = singActivity;
    }

    public SingPreloadAction(SingActivity singActivity, long value, int variant) {
        this.variant = variant;
        this.activity = singActivity;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        long value = this.value;
        SingActivity singActivity = this.activity;
        // Variants 0, 5, 6 and any unlisted value all return whether value is still the live
        // FINALIZE id in taskManager; variant 1 asks archiveGate instead.
        switch (this.variant) {
            case 0:
                return Boolean.valueOf(singActivity.taskManager.isActive(JobKind.FINALIZE, value));
            case 1:
                return Boolean.valueOf(singActivity.archiveGate.isActive(value));
            // Marks the song as downloaded, starts the duet video when joining a duet that has
            // video, stops and hides the preload animation, shows a full bar with the start text,
            // and only then completes the DOWNLOAD session numbered value with note ready.
            case 2: {
                singActivity.downloadingSong = false;
                singActivity.songDownloaded = true;
                if (singActivity.singType == DuetMode.DUET_JOIN.getType() && singActivity.hasVideo) {
                    singActivity.playDuetVideo();
                }
                LottieAnimationView lottieAnimationView = ((MediaScreenBinding) singActivity.getViewBinding()).includedControls.preloading;
                Intrinsics.checkNotNullExpressionValue(lottieAnimationView, "preloading");
                AppUtilsKt.makeGone(lottieAnimationView);
                ((MediaScreenBinding) singActivity.getViewBinding()).includedControls.preloading.cancelAnimation();
                ((MediaScreenBinding) singActivity.getViewBinding()).includedControls.progressBar.setProgress(100.0f);
                ((MediaScreenBinding) singActivity.getViewBinding()).includedControls.progressText.setText(singActivity.getResources().getText(R.string.text_start));
                singActivity.downloadingSong = false;
                singActivity.taskManager.complete(JobKind.DOWNLOAD, value, "ready");
                return unit;
            }
            // At exactly 1 percent the preload animation is removed from layout and stopped; every
            // call then writes the percentage to the text and bar, e.g. value 45 shows 45% and a
            // bar at 45.0.
            case 3: {
                SingActivity.Companion companion = SingActivity.Companion;
                if (((int) value) == 1) {
                    LottieAnimationView lottieAnimationView = ((MediaScreenBinding) singActivity.getViewBinding()).includedControls.preloading;
                    Intrinsics.checkNotNullExpressionValue(lottieAnimationView, "preloading");
                    AppUtilsKt.makeGone(lottieAnimationView);
                    ((MediaScreenBinding) singActivity.getViewBinding()).includedControls.preloading.cancelAnimation();
                }
                TextView textView = ((MediaScreenBinding) singActivity.getViewBinding()).includedControls.progressText;
                textView.setText(value + "%");
                ((MediaScreenBinding) singActivity.getViewBinding()).includedControls.progressBar.setProgress((float) value);
                return unit;
            }
            // Same progress update as variant 3, but at 1 percent the animation is only made
            // invisible, keeping its layout space, and is not cancelled.
            case 4: {
                SingActivity.Companion companion = SingActivity.Companion;
                if (((int) value) == 1) {
                    LottieAnimationView lottieAnimationView = ((MediaScreenBinding) singActivity.getViewBinding()).includedControls.preloading;
                    Intrinsics.checkNotNullExpressionValue(lottieAnimationView, "preloading");
                    AppUtilsKt.makeInvisible(lottieAnimationView);
                }
                TextView textView = ((MediaScreenBinding) singActivity.getViewBinding()).includedControls.progressText;
                textView.setText(value + "%");
                ((MediaScreenBinding) singActivity.getViewBinding()).includedControls.progressBar.setProgress((float) value);
                return unit;
            }
            case 5:
                return Boolean.valueOf(singActivity.taskManager.isActive(JobKind.FINALIZE, value));
            case 6:
                return Boolean.valueOf(singActivity.taskManager.isActive(JobKind.FINALIZE, value));
            // Clears jobs and completes the FINALIZE session before calling startProcess, so the
            // session is closed before processing begins.
            case 7: {
                SingActivity.Companion companion = SingActivity.Companion;
                singActivity.clearJobs("raw_preserve_success");
                singActivity.taskManager.complete(JobKind.FINALIZE, value, "raw_preserve_success");
                singActivity.startProcess();
                return unit;
            }
            default:
                return Boolean.valueOf(singActivity.taskManager.isActive(JobKind.FINALIZE, value));
        }
    }
}
