/*
 * Animates a gift combo counter. onCountChanged turns each rise in the count into one of two
 * updates: for small jumps, an immediate text update with a bounce; for jumps of four or more, six
 * delayed pulses on the main-thread handler. In both cases it adds a floating "+N" label when the
 * container is a ViewGroup. reset cancels any pending reset runnable, then either clears the
 * counter at once when the container is not visible or fades it out under a fresh token.
 * lastCount, burstCount, resetToken and resetting are state shared by these paths.
 */
package app.dispatch7;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import app.chat.Helpers;
import app.dispatch.DispatchTask2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ComboCounter {

    public static final int DEFAULT_VALUE;

    /**
     * Runnable that reset removes from handler before anything else, then nulls.
     */
    public Runnable pendingReset;

    /**
     * Count last handled; each jump is measured from it, and reset sets it to 0 directly when the
     * container is not visible.
     */
    public int lastCount;
    /**
     * Bumped once per jump of four or more; the new value goes to each of that jump's six pulses.
     */
    public int burstCount;
    /**
     * Incremented at the start of every fade-out, so each fade passes a distinct number to its end
     * action.
     */
    public int resetToken;
    /**
     * Set when a fade-out starts; while set, reset returns right after cancelling pendingReset.
     */
    public boolean resetting;

    public final int comboId;
    public final GiftBannerManager manager;
    public final View container;
    public final TextView quantityText;
    public final View anchor;
    public final long durationMs;
    public final Function1 onUpdateUi;
    public final Function1 onNeedFlyGift;

    /**
     * Bound to the main looper, so posted pulses run on the UI thread whichever thread schedules
     * them.
     */
    public final Handler handler;

    static {
        DEFAULT_VALUE = 0;
        new Companion(null);
    }

    public ComboCounter(int comboId, GiftBannerManager manager, View containerView, TextView quantityView, View anchorView, long durationMs, Function1 onUpdateUI, Function1 onNeedFlyGift) {
        this.comboId = comboId;
        this.manager = manager;
        this.container = containerView;
        this.quantityText = quantityView;
        this.anchor = anchorView;
        this.durationMs = durationMs;
        this.onUpdateUi = onUpdateUI;
        this.onNeedFlyGift = onNeedFlyGift;

        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Pops the view: both scales rise from 1.0 to 1.35 at 35% of progress, dip to 0.95 at 70%, and
     * settle at 1.0 after 280 ms.
     */
    public static void bounce(View target) {

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target, PropertyValuesHolder.ofKeyframe( View.SCALE_X, Keyframe.ofFloat(0.0f, 1.0f), Keyframe.ofFloat(0.35f, 1.35f), Keyframe.ofFloat(0.7f, 0.95f), Keyframe.ofFloat(1.0f, 1.0f)), PropertyValuesHolder.ofKeyframe(View.SCALE_Y, Keyframe.ofFloat(0.0f, 1.0f), Keyframe.ofFloat(0.35f, 1.35f), Keyframe.ofFloat(0.7f, 0.95f), Keyframe.ofFloat(1.0f, 1.0f)));
        animator.setDuration(280L);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    /**
     * Equal or lower counts change nothing, not even lastCount. Example: lastCount 10 and newCount
     * 12 shows "12 " with a bounce, while newCount 62 gives delta 52 and goes to the pulses.
     */
    public final void onCountChanged(int newCount) {
        int i = lastCount;
        int delta = newCount - i;
        if (delta > 0) {
            lastCount = newCount;
            if (delta >= 4) {
                int i3 = ++burstCount;
                // Six pulses spread over a window that shrinks from 0.65s as the jump grows
                int clamped = kotlin.ranges.RangesKt.coerceIn(delta, 4, 100);
                // Linear map of the clamped jump: delta 52 gives t = 48/96 = 0.5 and a window of
                // 0.65 − 0.185 = 0.465 s; any delta of 100 or more gives 0.28 s.
                double t = (double) (clamped - 4) / (100 - 4);
                double durationSeconds = 0.65d - (0.37d * t);
                // Each pulse gets a sixth of the jump, e.g. 52/6 ≈ 8.67, along with the old and
                // new counts.
                double stepDelta = ((double) delta) / 6;
                int step = 1;

                while (true) {
                    // Pulse k fires at k/6 of the window; for 0.465 s that is 77, 155, 232, 310,
                    // 387 and 465 ms after truncation to long.
                    long delay = (long) (((double) step / (double) 6) * durationSeconds * 1000);
                    CountPulseRunnable pulse = new CountPulseRunnable(this, i3, i, stepDelta, step, delta, newCount);
                    handler.postDelayed(pulse, delay);
                    if (step == 6) {
                        break;
                    }

                    ++step;
                }
            } else {
                // Jumps of 1 to 3 skip the pulses and show the new count, with a trailing space,
                // at once.
                StringBuilder builder = new StringBuilder();
                builder.append(newCount);
                builder.append(" ");
                TextView quantity = quantityText;
                quantity.setText(builder.toString());
                bounce(quantity);
            }

            // The floating label is only added when the container can hold children; otherwise
            // only the count updates.
            View target = container;
            View candidate = target;
            if (!(target instanceof ViewGroup)) {
                candidate = null;
            }

            ViewGroup group = (ViewGroup) candidate;
            if (group != null) {
                Context context = target.getContext();
                TextView plusText = new TextView(context);
                String label;
                if (delta == 1) {
                    label = "+1";
                } else {
                    label = Helpers.prependInt(delta, "+");
                }

                plusText.setText(label);
                plusText.setTextColor(-256);
                // Style 1 asks for bold on the current typeface.
                plusText.setTypeface(plusText.getTypeface(), 1);
                plusText.setTextSize(14.0F);
                // Starts fully transparent, leaving its appearance to the task posted below.
                plusText.setAlpha(0.0F);
                plusText.setShadowLayer(2.0F, 0.0F, 0.0F, -16777216);
                group.addView(plusText);
                // Measuring with unspecified specs gives the label a size before the posted task
                // runs.
                plusText.measure(0, 0);
                plusText.post(new DispatchTask2(this, group, plusText, 9));
            }

        }
    }

    /**
     * Multiplies by the container's density, e.g. 40 dp at density 2.5 is 100 px.
     */
    public final float dpToPx(float dp) {
        return dp * this.container.getResources().getDisplayMetrics().density;
    }

    /**
     * Any scheduled reset is cancelled first, even when this call then returns because a fade is
     * already running.
     */
    public final void reset() {
        int count;

        Runnable pending = pendingReset;
        if (pending != null) {
            handler.removeCallbacks(pending);
        }

        pendingReset = null;
        if (resetting) {
            return;
        }

        final View target = this.container;

        // Not VISIBLE (0): there is nothing to fade, so the counter returns straight to its idle
        // state with text "1".
        if (target.getVisibility() != 0) {
            lastCount = 0;
            quantityText.setText("1");
            target.setTranslationX(0f);
            target.setAlpha(1f);
            return;
        }

        count = ++resetToken;
        resetting = true;

        // Cancelling running animations keeps an earlier alpha or translation animation from
        // fighting the fade.
        target.clearAnimation();
        target.animate().cancel();

        // Fades to alpha 0 over 250 ms on a hardware layer; the end action receives this fade's
        // token.
        target.animate().alpha(0f).setDuration(250L).setInterpolator(new DecelerateInterpolator()).withLayer().withEndAction(new AnimationRunnable(count, this, 2)).start();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    public ComboCounter(int comboId, GiftBannerManager manager, View containerView, TextView quantityView, View anchorView, long durationMs, Function1 onUpdateUI, Function1 onNeedFlyGift, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 32 of mask marks durationMs as omitted and replaces it with 1800 ms; the other
        // arguments pass through unchanged.
        this(comboId, manager, containerView, quantityView, anchorView, (mask & 32) != 0 ? 1800L : durationMs, onUpdateUI, onNeedFlyGift);
    }

}
