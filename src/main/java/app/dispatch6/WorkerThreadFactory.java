package app.dispatch6;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

/**
 * Thread factory of the download pool that TaskExecutors builds (PRDownloader's priority thread factory, which R8
 * keeps under a kind; TaskExecutors' kind 4 is the only one in the tree). Each new thread lowers itself to
 * background priority before it runs its work, so downloads never compete with the UI thread.
 */
public final class WorkerThreadFactory implements ThreadFactory {
    public final int kind;

    public WorkerThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(() -> {
            try {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            } catch (Throwable ignored) {
                // A thread that may not change its priority still runs its work.
            }
            runnable.run();
        });
    }
}
