/*
 * Wraps one runnable for SerialExecutor and records the running thread in currentThread while the
 * runnable runs. It always calls scheduleNext afterwards, even when the runnable throws.
 */
package mlkit;

import com.google.android.gms.common.internal.Preconditions;

public final class SerialExecutorRunnable implements Runnable {
    public final SerialExecutor serialExecutor;
    public final Runnable task;

    public SerialExecutorRunnable(SerialExecutor serialExecutor, Runnable runnable) {
        this.serialExecutor = serialExecutor;
        this.task = runnable;
    }

    @Override
    public final void run() {
        SerialExecutor serialExecutor = this.serialExecutor;
        Thread thread = (Thread) serialExecutor.currentThread.getAndSet(Thread.currentThread());
        // A non-null previous thread would mean two tasks overlapped, which breaks the
        // one-at-a-time rule.
        Preconditions.checkState(thread == null);
        Runnable task = this.task;
        try {
            task.run();
        } catch (Throwable e) {
            try {
                serialExecutor.currentThread.set(null);
                serialExecutor.scheduleNext();
            } catch (Throwable e1) {
                // A failure while advancing the queue is attached as suppressed, so the task's own
                // exception is the one rethrown.
                e.addSuppressed(e1);
            }
            throw e;
        }
        serialExecutor.currentThread.set(null);
        serialExecutor.scheduleNext();
    }
}
