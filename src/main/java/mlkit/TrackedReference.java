/*
 * Phantom reference to a ReferenceTracker that the runtime enqueues once the tracker becomes
 * phantom-reachable. It carries the set it belongs to and a callback, which ReferenceCleanupTask
 * runs after removing it from that set.
 */
package mlkit;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.Set;

public final class TrackedReference extends PhantomReference {
    public final NoOpRunnable callback;
    public final Set references;

    public TrackedReference(ReferenceTracker referenceTracker, ReferenceQueue referenceQueue, Set set, NoOpRunnable runnable) {
        super(referenceTracker, referenceQueue);
        this.references = set;
        this.callback = runnable;
    }
}
