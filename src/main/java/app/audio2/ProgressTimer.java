/*
 * A self-rescheduling tick: TimerRunnable reposts itself on handler every interval milliseconds
 * for as long as isRunning stays true, and clearing the flag ends the loop after the current tick.
 * The handler is either created on the constructing thread's Looper or passed in, and with no
 * handler the runnable cannot repost.
 */
package app.audio2;

import android.os.Handler;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ProgressTimer {
    public static final int DEFAULT_INTERVAL;
    /**
     * Volatile so a flag cleared by stop on one thread is seen by a tick running on another.
     */
    public volatile boolean isRunning;
    public long lastUpdate;
    public Handler handler;
    public final TimerRunnable runnable;
    public final int interval;

    /**
     * Mask 1 makes createHandler true, so this form creates a Handler.
     */
    public ProgressTimer() {
        this(false, 1, null);
    }

    public ProgressTimer(boolean createHandler) {
        this.interval = DEFAULT_INTERVAL;
        this.runnable = new TimerRunnable();
        if (createHandler) {
            this.handler = new Handler();
        }
    }

    // Bit 0 of the mask means the flag was left at its default (true)
    public ProgressTimer(boolean createHandler, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? true : createHandler);
    }

    public ProgressTimer(Handler handler) {
        super();
        this.interval = DEFAULT_INTERVAL;
        this.runnable = new TimerRunnable();
        this.handler = handler;
    }

    static {
        new ProgressTimer.Companion((DefaultConstructorMarker)null);
        // The delay passed to postDelayed, in milliseconds.
        DEFAULT_INTERVAL = 33;
    }

    public final class TimerRunnable implements Runnable {
        @Override
        public final void run() {
            ProgressTimer timer = ProgressTimer.this;
            System.currentTimeMillis();
            long previous = timer.lastUpdate;
            if (ProgressTimer.this.isRunning) {
                ProgressTimer current = ProgressTimer.this;
                Handler handler = current.handler;
                if (handler != null) {
                    handler.postDelayed(current.runnable, (long)current.interval);
                }
            }

        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

    }
}
