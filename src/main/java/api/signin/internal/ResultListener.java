/*
 * Status callback whose behaviour is chosen by mode. The listener built from a ResultMonitor drops
 * its pending result from that monitor, while the one built from a task source completes that
 * source from the status.
 */
package api.signin.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.concurrent.TimeUnit;

import commonutil.ApiExceptions;
import googleapi.PendingValue;
import results.PendingResultConverter;
import tasks.NotificationResult;

public final class ResultListener {
    // 0: removes the result from the monitor, 1: completes the task source
    public final int mode;
    public final Object target;
    public final PendingValue result;

    public ResultListener(PendingValue pendingValue, NotificationResult notificationResult, PendingResultConverter converter) {
        this.mode = 1;
        this.result = pendingValue;
        this.target = notificationResult;
    }

    public final void onResult(Status status) {
        int i = this.mode;
        Object obj = this.target;
        // Any mode other than 0 takes the default branch, so only mode 0 touches the monitor.
        switch (i) {
            case 0:
                ((ResultMonitor) obj).pendingResults.remove((BasePendingResult) this.result);
                return;
            default:
                NotificationResult taskCompletionSource = (NotificationResult) obj;
                // When status.K() is true, the result is awaited and the source completes with
                // null. Otherwise the source fails with the exception that ApiExceptions builds
                // from the status.
                if (status.K()) {
                    TimeUnit unit = TimeUnit.MILLISECONDS;
                    this.result.await();
                    taskCompletionSource.setResult(null);
                    return;
                }
                taskCompletionSource.setError(ApiExceptions.fromStatus(status));
                return;
        }
    }

    /**
     * ApiCallRunner.onComplete uses this form so that calling onResult removes the method from the
     * monitor's pendingResults.
     */
    public ResultListener(ResultMonitor resultMonitor, BasePendingResult basePendingResult) {
        this.mode = 0;
        this.target = resultMonitor;
        this.result = basePendingResult;
    }
}
