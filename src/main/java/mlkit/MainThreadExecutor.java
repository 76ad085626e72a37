/*
 * Single-instance Executor that posts each runnable to the handler of the MlHandlerThread
 * singleton, which is built on the looper of the MLHandler thread.
 */
package mlkit;

import java.util.concurrent.Executor;

public enum MainThreadExecutor implements Executor {
    INSTANCE;

    @Override
    public final void execute(Runnable runnable) {
        MlHandlerThread.getInstance().handler.post(runnable);
    }
}
