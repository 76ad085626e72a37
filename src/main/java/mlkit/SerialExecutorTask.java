/*
 * Queued pair of a runnable and the executor that SerialExecutor will hand it to.
 */
package mlkit;

import java.util.concurrent.Executor;

public final class SerialExecutorTask {
    public final Executor executor;
    public final Runnable runnable;

    public SerialExecutorTask(Runnable runnable, Executor executor) {
        this.executor = executor;
        this.runnable = runnable;
    }
}
