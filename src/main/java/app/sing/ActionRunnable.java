/*
 * Defers one of two steps until run() is called. The kind field picks which activity the target is
 * cast to and which of its methods gets a new SingActionTask built from the stored time and FFmpeg
 * session payload. Both handled kinds tag the step "analytic_voice".
 */
package app.sing;

import android.content.Context;

import app.binding.view.AppUtilsKt;
import app.dispatch5.AppContextHolder;
import app.viewmodel.BaseActivity;
import com.fenmevik.karaoke.ui.screen.process.PostActivity;
import com.fenmevik.karaoke.ui.screen.sing.SingActivity;
import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final long timeMs;
    public final Object payload;

    /**
     * The target must match the kind: a SingActivity for 0 and a SingVideoActivity for 1. run()
     * casts without checking, so a mismatch throws ClassCastException.
     */
    public ActionRunnable(int kind, long timeMs, Object payload, BaseActivity target) {
        this.kind = kind;
        this.target = target;
        this.timeMs = timeMs;
        this.payload = payload;
    }

    @Override
    public final void run() {
        Long lastActiveAt;
        int kind = this.kind;
        long timeMs = this.timeMs;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 0: {
                SingActivity activity = (SingActivity) target;
                SingActivity.Companion companion = SingActivity.Companion;
                activity.enqueueFinalize(timeMs, new SingActionTask(0, timeMs, (com.antonkarpenko.ffmpegkit.FFmpegSession) payload, activity), "analytic_voice");
                return;
            }
            case 1: {
                SingVideoActivity activity = (SingVideoActivity) target;
                SingVideoActivity.Companion2 companion2 = SingVideoActivity.Companion;
                // The video branch builds SingActionTask with kind 2, not this runnable's 1, and
                // goes through reportFinalizeStage rather than enqueueFinalize.
                activity.reportFinalizeStage(timeMs, new SingActionTask(2, timeMs, (com.antonkarpenko.ffmpegkit.FFmpegSession) payload, activity), "analytic_voice");
                return;
            }
        }
    }

    /**
     * Sets kind 2, storing the string tag in target and the context in payload.
     */
    public ActionRunnable(Context context, long timeMs, String tag) {
        this.kind = 2;
        this.timeMs = timeMs;
        this.target = tag;
        this.payload = context;
    }
}
