/*
 * Both maps have weak keys behind synchronized wrappers and hold a Boolean flag per entry, set by
 * the onComplete methods of ApiCallRunner and WriteMethod. cancelAll passes the status to each
 * pending result's e and sets an ApiCallException on each completion source. When z is true it
 * does this for every entry; otherwise only for entries flagged true.
 */
package api.signin.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import googleapi.ApiCallException;
import tasks.NotificationResult;

/**
 * Keeps weak track of pending results and task completion sources so that they can be
 * failed together.
 */
public final class ResultMonitor {
    public final Map pendingCallbacks = Collections.synchronizedMap(new WeakHashMap());
    public final Map pendingResults = Collections.synchronizedMap(new WeakHashMap());

    public final void cancelAll(boolean z, Status status) {
        HashMap hashMap;
        // Each map is copied under its own lock and the loops run over the copies, so no lock is
        // held during the callbacks and removals made meanwhile, such as ResultListener's, cannot
        // disturb iteration.
        synchronized (this.pendingResults) {
            hashMap = new HashMap(this.pendingResults);
        }
        HashMap hashMap2;
        synchronized (this.pendingCallbacks) {
            hashMap2 = new HashMap(this.pendingCallbacks);
        }
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            // Example: with z false and two results flagged true and false, only the first
            // receives the status.
            if (z || ((Boolean) entry.getValue()).booleanValue()) {
                ((BasePendingResult) entry.getKey()).e(status);
            }
        }
        for (Map.Entry entry2 : (Set<Map.Entry>) hashMap2.entrySet()) {
            if (z || ((Boolean) entry2.getValue()).booleanValue()) {
                ((NotificationResult) entry2.getKey()).trySetError(new ApiCallException(status));
            }
        }
    }
}
