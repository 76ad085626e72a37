/*
 * Loop that waits on a ReferenceQueue for TrackedReferences. For each one still in its set, it
 * removes the reference, clears it and runs its callback. The loop ends once the tracked set is
 * empty and ignores interrupts.
 */
package mlkit;

import java.lang.ref.ReferenceQueue;
import java.util.Set;

public final class ReferenceCleanupTask implements Runnable {
    public final ReferenceQueue referenceQueue;
    public final Set references;

    public ReferenceCleanupTask(ReferenceQueue referenceQueue, Set set) {
        this.referenceQueue = referenceQueue;
        this.references = set;
    }

    @Override
    public final void run() {
        ReferenceQueue referenceQueue = this.referenceQueue;
        while (!this.references.isEmpty()) {
            try {
                TrackedReference trackedReference = (TrackedReference) referenceQueue.remove();
                // remove returns false for a reference that was already taken out, so its callback
                // runs at most once.
                if (trackedReference.references.remove(trackedReference)) {
                    trackedReference.clear();
                    trackedReference.callback.run();
                }
            } catch (InterruptedException unused) {
            }
        }
    }
}
