/*
 * Runnable that undoes one acquisition of a RefCountedTask and then completes a
 * TaskCompletionSource with null.
 */
package mlkit;

import mlsupport.BillingSource;
import mlsupport.MelviTiaAdapter;

import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ReleaseTask implements Runnable {
    public final RefCountedTask task;
    public final TaskCompletionSource taskSource;

    public ReleaseTask(RefCountedTask refCountedTask, TaskCompletionSource notificationResult) {
        this.task = refCountedTask;
        this.taskSource = notificationResult;
    }

    @Override
    public final void run() {
        RefCountedTask refCountedTask = this.task;
        int decrementAndGet = refCountedTask.refCount.decrementAndGet();
        // Throws if releases outnumber acquisitions, and in that case the caches are not cleared
        // and the source is not completed.
        Preconditions.checkState(decrementAndGet >= 0);
        // Only the release that brings the count to zero, for example from 1 to 0, runs onRelease
        // and resets started for the next acquire.
        if (decrementAndGet == 0) {
            refCountedTask.onRelease();
            refCountedTask.started.set(false);
        }
        // Both static caches are cleared on every release, not only the last one.
        BillingSource.cache.clear();
        MelviTiaAdapter.cache.clear();
        this.taskSource.setResult(null);
    }
}
