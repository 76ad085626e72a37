/*
 * Installs a new empty ArrayDeque as this thread's StatusListener.localQueue before running the
 * wrapped task, which is the setup TrampolineRunnable requires.
 */
package mlkit;

import java.util.ArrayDeque;

public final class TrampolineInitRunnable implements Runnable {
    public final Runnable task;

    public TrampolineInitRunnable(Runnable runnable) {
        this.task = runnable;
    }

    @Override
    public final void run() {
        ThreadLocal threadLocal = StatusListener.localQueue;
        ArrayDeque arrayDeque = new ArrayDeque();
        threadLocal.set(arrayDeque);
        this.task.run();
    }
}
