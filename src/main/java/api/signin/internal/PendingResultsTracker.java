/*
 * Collects one connection outcome per distinct API key and completes a single NotificationResult
 * once all of them have reported. The constructor seeds pending with each handle's apiKey, so
 * duplicate keys count once. onResult records the event and a string for each key and decrements
 * remaining. At exactly 0 the completer receives either results or an UnavailableApisException
 * carrying pending.
 */
package api.signin.internal;

import java.util.Iterator;

import collection.CompactHashMap;
import collection.CompactKeySet;
import connection.ClientEvent;
import googleapi.ApiHandle;
import googleapi.UnavailableApisException;
import tasks.NotificationResult;

public final class PendingResultsTracker {
    public final CompactHashMap results = new CompactHashMap();
    public final NotificationResult completer = new NotificationResult();
    public boolean failed = false;
    public final CompactHashMap pending = new CompactHashMap();
    public int remaining;

    public PendingResultsTracker(Iterable iterable) {
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            this.pending.put(((ApiHandle) iterator.next()).apiKey, null);
        }
        // remaining starts at the number of distinct keys; with an empty iterable it starts at 0.
        this.remaining = ((CompactKeySet) this.pending.keySet()).owner.size;
    }

    public final void onResult(CameraPreviewFragment apiKey, ClientEvent connectionResult, String str) {
        this.pending.put(apiKey, connectionResult);
        this.results.put(apiKey, str);
        // The counter drops on every call, even for a key that has already reported.
        this.remaining--;
        if (!connectionResult.isSuccess()) {
            this.failed = true;
        }
        int i = this.remaining;
        // Example: with two keys, a success and then a failure take remaining from 2 to 1 to 0
        // with failed set, so the completer gets the error.
        if (i == 0) {
            if (this.failed) {
                this.completer.setError(new UnavailableApisException(this.pending));
            } else {
                this.completer.setResult(this.results);
            }
        }
    }
}
