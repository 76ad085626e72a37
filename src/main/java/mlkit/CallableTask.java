/*
 * Runnable that runs a Callable once and completes a TaskCompletionSource with the outcome. A
 * normal return becomes the result and an EmptyMessageException is passed on unchanged. Any other
 * Exception is wrapped in a new EmptyMessageException with code 13 and the original as its cause.
 */
package mlkit;

import java.util.concurrent.Callable;

import app.error.EmptyMessageException;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class CallableTask implements Runnable {
    public final Callable callable;
    public final TaskCompletionSource taskSource;

    public CallableTask(Callable callable, TaskCompletionSource notificationResult) {
        this.callable = callable;
        this.taskSource = notificationResult;
    }

    @Override
    public final void run() {
        Object call;
        Callable callable = this.callable;
        TaskCompletionSource notificationResult = this.taskSource;
        try {
            call = callable.call();
        } catch (EmptyMessageException e) {
            EmptyMessageException mlKitException = e;
            notificationResult.setException(mlKitException);
            return;
        } catch (Exception e2) {
            EmptyMessageException mlKitException2 = new EmptyMessageException("Internal error has occurred when executing ML Kit tasks", 13, e2);
            notificationResult.setException(mlKitException2);
            return;
        }
        // This is reached only when call() returned normally, so the source gets either a result
        // or an exception, never both.
        notificationResult.setResult(call);
    }
}
