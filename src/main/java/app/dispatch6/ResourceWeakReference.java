/*
 * Weak reference to a ResourceHolder, registered with a reference queue, that also holds the
 * holder's key, its cacheable flag and, when requested, a strong reference to the holder's
 * resource, so these stay reachable after the holder itself is collected.
 */
package app.dispatch6;

import app.cache.DigestUpdatable;
import app.util.ExecutorHolder;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class ResourceWeakReference extends WeakReference {
    public final boolean cacheable;

    public CachedResource resource;

    public final DigestUpdatable key;

    public ResourceWeakReference(DigestUpdatable digestUpdatable, ResourceHolder resourceHolder, ReferenceQueue referenceQueue, boolean keepResource) {
        super(resourceHolder, referenceQueue);
        ExecutorHolder.checkNotNull(digestUpdatable, "Argument must not be null");
        this.key = digestUpdatable;
        CachedResource cachedResource;
        // The resource is taken only when the holder is cacheable and keepResource is set;
        // otherwise the field starts null, so readers must handle null.
        if (resourceHolder.cacheable && keepResource) {
            cachedResource = resourceHolder.resource;
            ExecutorHolder.checkNotNull(cachedResource, "Argument must not be null");
        } else {
            cachedResource = null;
        }
        this.resource = cachedResource;
        this.cacheable = resourceHolder.cacheable;
    }
}
