/*
 * Holds a ReferenceQueue and a synchronized HashSet, the same kinds of queue and set that
 * TrackedReference and ReferenceCleanupTask take.
 */
package mlkit;

import java.lang.ref.ReferenceQueue;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ReferenceTracker {
    public final ReferenceQueue referenceQueue = new ReferenceQueue();
    public final Set references = Collections.synchronizedSet(new HashSet());
}
