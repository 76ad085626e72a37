/*
 * Runnable that runs a Callable on behalf of a RefCountedTask and checks the CancelChecker before
 * acquiring, after acquiring, after the call and on failure. Whenever cancellation is seen, it
 * invokes the CancelListener instead of completing the TaskCompletionSource.
 */
package mlkit;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import app.error.EmptyMessageException;

import tasks.CancelChecker;
import tasks.CancelListener;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class CancellableTask implements Runnable {
    public final Callable callable;
    public final CancelChecker cancelChecker;
    public final CancelListener onCancel;
    public final RefCountedTask task;
    public final TaskCompletionSource taskSource;

    public CancellableTask(RefCountedTask refCountedTask, CancelChecker cancelChecker, CancelListener cancelListener, Callable callable, TaskCompletionSource notificationResult) {
        this.task = refCountedTask;
        this.cancelChecker = cancelChecker;
        this.onCancel = cancelListener;
        this.callable = callable;
        this.taskSource = notificationResult;
    }

    @Override
    public final void run() {
        String str = "Internal error has occurred when executing ML Kit tasks";
        Callable callable = this.callable;
        TaskCompletionSource notificationResult = this.taskSource;
        RefCountedTask refCountedTask = this.task;
        AtomicBoolean atomicBoolean = refCountedTask.started;
        CancelChecker cancelChecker = this.cancelChecker;
        CancelListener cancelListener = this.onCancel;
        if (cancelChecker.isCancelled()) {
            cancelListener.invoke();
            return;
        }
        try {
            Object obj;
            try {
                // started guards onAcquire, so acquisition happens once per cycle. ReleaseTask
                // sets it back to false when the count reaches zero, and the next run then
                // acquires again.
                if (!atomicBoolean.get()) {
                    refCountedTask.onAcquire();
                    atomicBoolean.set(true);
                }
                if (cancelChecker.isCancelled()) {
                    cancelListener.invoke();
                    return;
                }
                obj = callable.call();
            } catch (RuntimeException e) {
                EmptyMessageException mlKitException = new EmptyMessageException(str, 13, e);
                throw mlKitException;
            }
            // A result is discarded if cancellation arrived while call() was running.
            if (cancelChecker.isCancelled()) {
                cancelListener.invoke();
                return;
            }
            notificationResult.setResult(obj);
        } catch (Exception e2) {
            // Failures also yield to cancellation: a cancelled task reports only through the
            // listener, never through setException.
            if (cancelChecker.isCancelled()) {
                cancelListener.invoke();
            } else {
                notificationResult.setException(e2);
            }
        }
    }
}
