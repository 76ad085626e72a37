/*
 * Schedules repeated PollRunnable ticks on a scheduler handler, timed to the whole-second phase of
 * the CountdownSync's openAtMs. Each start or stop draws a new token from sequence into
 * generation, and scheduleTick acts only for the current token, so work from an earlier start is
 * dropped. At most one tick is queued: pendingTick is removed and replaced on every reschedule and
 * cleared by stop. The callbacks and mainHandler are stored here for PollRunnable, which receives
 * this scheduler and the token.
 */
package app.binding.view;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import app.firebase.ml.SharedUtilsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.atomic.AtomicInteger;

public final class TickScheduler {
    /**
     * Supplies openAtMs, the reference whose millisecond phase the ticks line up with.
     */
    public final CountdownSync clockSource;
    public final kotlin.jvm.functions.Function1 tickCallback;
    public final kotlin.jvm.functions.Function0 readyCallback;
    public final Handler mainHandler;
    public final Handler schedulerHandler;

    /**
     * The single queued PollRunnable, kept so it can be removed before a reschedule or on stop.
     */
    public volatile PollRunnable pendingTick;

    /**
     * Source of tokens; each start and stop takes the next value.
     */
    public final AtomicInteger sequence;
    /**
     * Token of the live generation; it is volatile so the scheduler thread sees the value written
     * by start or stop.
     */
    public volatile int generation;

    public TickScheduler(CountdownSync clockSource, kotlin.jvm.functions.Function1 tickCallback, kotlin.jvm.functions.Function0 readyCallback, Handler mainHandler, Handler schedulerHandler) {
        Intrinsics.checkNotNullParameter(clockSource, "base");
        Intrinsics.checkNotNullParameter(tickCallback, "onTick");
        Intrinsics.checkNotNullParameter(readyCallback, "onReady");
        Intrinsics.checkNotNullParameter(mainHandler, "mainHandler");
        Intrinsics.checkNotNullParameter(schedulerHandler, "schedulerHandler");
        this.clockSource = clockSource;
        this.tickCallback = tickCallback;
        this.readyCallback = readyCallback;
        this.mainHandler = mainHandler;
        this.schedulerHandler = schedulerHandler;
        this.sequence =  new AtomicInteger(0);
    }

    /**
     * Mask bit 8 replaces mainHandler with a new main-looper handler, and bit 16 replaces
     * schedulerHandler with the shared one from HandlerHolder.
     */
    public TickScheduler(CountdownSync clockSource, kotlin.jvm.functions.Function1 tickCallback, kotlin.jvm.functions.Function0 readyCallback, Handler mainHandler, Handler schedulerHandler, int defaultsMask, DefaultConstructorMarker marker) {
        this(clockSource, tickCallback, readyCallback,
                (defaultsMask & 8) != 0 ? new Handler(Looper.getMainLooper()) : mainHandler,
                (defaultsMask & 16) != 0 ? (Handler) HandlerHolder.schedulerHandler.getValue() : schedulerHandler);
    }

    /**
     * Starts a new generation: the remaining time is polled at once (the first tick shows without
     * waiting), then on each whole-second boundary until the ready callback fires.
     */
    public final void start() {
        // The new token becomes the generation before the first PollRunnable is posted, so a
        // scheduleTick call with this token is accepted.
        int token = this.sequence.incrementAndGet();
        this.generation = token;
        this.schedulerHandler.post(new PollRunnable(this, token, 0));
    }

    /** Ends the current generation: a queued tick is dropped and no callback of it runs any more. */
    public final void stop() {
        // Taking a fresh token makes every token handed out earlier stale, so scheduleTick ignores
        // them.
        this.generation = this.sequence.incrementAndGet();
        PollRunnable tick = this.pendingTick;
        if (tick != null) {
            this.schedulerHandler.removeCallbacks(tick);
        }
        this.pendingTick = null;
    }

    public final void scheduleTick(int token) {
        // A stale token, from before the latest start or stop, schedules nothing.
        if (token == this.generation) {
            PollRunnable tick = this.pendingTick;
            if (tick != null) {
                // Removing the queued tick first keeps at most one PollRunnable pending.
                this.schedulerHandler.removeCallbacks((Runnable)tick);
            }

            this.pendingTick = null;
            tick = new PollRunnable(this, token, 1);
            this.pendingTick = tick;
            Handler handler = this.schedulerHandler;
            CountdownSync base = this.clockSource;
            long elapsedRealtime = SystemClock.elapsedRealtime();
            Intrinsics.checkNotNullParameter(base, "base");
            // Phase value from SharedUtilsKt.elapsedSince for base at this elapsedRealtime
            // reading.
            long phase = SharedUtilsKt.elapsedSince(base, elapsedRealtime);
            // Delay until the next whole-second boundary aligned with the base time.
            long basePhase = (base.openAtMs % 1000L + 1000L) % 1000L;
            // Adding 1000 before the second modulo keeps the result in 0..999 for negative inputs:
            // −250 becomes 750.
            phase = (phase % 1000L + 1000L) % 1000L;
            // Example: openAtMs 12,345 gives basePhase 345; a phase of 2,100 reduces to 100, and
            // the delay is (345 − 100 + 1000) % 1000 = 245 ms.
            phase = (basePhase - phase + 1000L) % 1000L;
            // A zero delay becomes a full second, so a tick that lands on the boundary waits for
            // the next one instead of firing at once.
            if (phase == 0L) {
                phase = 1000L;
            }

            handler.postDelayed((Runnable)tick, phase);
        }

    }
}
