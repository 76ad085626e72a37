/*
 * Caches create(key) per key in a HashMap under its lock. Because the lookup uses containsKey, a
 * null result is cached too, and create runs while the lock is held.
 */
package mlkit;

import java.util.HashMap;

public abstract class MemoizedFunction {
    public final HashMap cache = new HashMap();

    public abstract Object create(Object obj);

    public final Object get(Object key) {
        synchronized (this.cache) {
            if (this.cache.containsKey(key)) {
                return this.cache.get(key);
            }
            Object create = create(key);
            this.cache.put(key, create);
            return create;
        }
    }
}
