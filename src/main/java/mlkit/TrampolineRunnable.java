/*
 * Runs a runnable through the per-thread queue, so runnables submitted from inside a running one
 * execute afterwards in order instead of recursively.
 */
package mlkit;

import java.util.Deque;

import com.google.android.gms.common.internal.Preconditions;

public final class TrampolineRunnable implements Runnable {
    public final Runnable task;

    public TrampolineRunnable(Runnable runnable) {
        this.task = runnable;
    }

    @Override
    public final void run() {
        // Throws if the current thread was not set up by TrampolineInitRunnable.
        Deque arrayDeque = (Deque) StatusListener.localQueue.get();
        Preconditions.checkNotNull(arrayDeque);
        Deque arrayDeque2 = arrayDeque;
        Runnable runnable = this.task;
        arrayDeque2.add(runnable);
        // Only the outermost call drains the queue; nested calls just enqueue
        if (arrayDeque2.size() <= 1) {
            // Example: A runs and submits B, so the queue becomes [A, B] and B's call returns at
            // once. When A finishes, removeFirst leaves [B], and B runs next.
            do {
                runnable.run();
                arrayDeque2.removeFirst();
                runnable = (Runnable) arrayDeque2.peekFirst();
            } while (runnable != null);
        }
    }
}
