/*
 * ThreadFactory that wraps each runnable in a TrampolineInitRunnable, so every thread it creates
 * has a fresh trampoline queue before its work starts.
 */
package mlkit;

import java.util.concurrent.ThreadFactory;

public final class ThreadFactoryWrapper implements ThreadFactory {
    public final ThreadFactory delegate;

    public ThreadFactoryWrapper(ThreadFactory threadFactory) {
        this.delegate = threadFactory;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        return this.delegate.newThread(new TrampolineInitRunnable(runnable));
    }
}
