/*
 * Executor that forwards each runnable to a delegate. If the delegate's execute throws a
 * RuntimeException, such as a rejection, it reports this to the waiting task before rethrowing.
 * The CancelListener runs if the CancelChecker reports cancellation; otherwise the
 * TaskCompletionSource fails with the exception.
 */
package mlkit;

import java.util.concurrent.Executor;

import tasks.CancelChecker;
import tasks.CancelListener;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ExecutorWithFallback implements Executor {
    public final CancelChecker cancelChecker;
    public final Executor delegate;
    public final CancelListener onCancel;
    public final TaskCompletionSource onError;

    public ExecutorWithFallback(Executor executor, CancelChecker cancelChecker, CancelListener cancelListener, TaskCompletionSource notificationResult) {
        this.delegate = executor;
        this.cancelChecker = cancelChecker;
        this.onCancel = cancelListener;
        this.onError = notificationResult;
    }

    @Override
    public final void execute(Runnable runnable) {
        Executor executor = this.delegate;
        try {
            executor.execute(runnable);
        } catch (RuntimeException e) {
            if (this.cancelChecker.isCancelled()) {
                this.onCancel.invoke();
            } else {
                this.onError.setException(e);
            }
            // The exception is rethrown so the caller of execute also sees the failure.
            throw e;
        }
    }
}
