/*
 * Watchdog Runnable for a Future: if the task is still running when this runs, it cancels it with
 * interruption, logs that, and then runs the optional timeout callback.
 */
package billing;

import com.google.android.gms.internal.play_billing.r_2;

import java.util.concurrent.Future;

public final class TimeoutCanceller implements Runnable {

    public final Future task;

    public final Runnable onTimeout;

    public TimeoutCanceller(Future future, Runnable runnable) {
        this.task = future;
        this.onTimeout = runnable;
    }

    @Override
    public final void run() {
        Future future = this.task;
        // A task that already completed or was cancelled is left alone, and onTimeout is not
        // called.
        if (future.isDone() || future.isCancelled()) {
            return;
        }
        future.cancel(true);
        r_2.e("BillingClient", "Async task is taking too long, cancel it!");
        Runnable runnable = this.onTimeout;
        if (runnable == null) {
            return;
        }
        runnable.run();
    }
}
