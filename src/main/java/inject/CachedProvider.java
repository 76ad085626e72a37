package inject;

import app.internal.InstanceProvider;

/**
 * Asks its source once and keeps the result, so every get() returns the same instance. The
 * first call is locked; later calls read the stored value.
 */
public final class CachedProvider implements InstanceProvider {
    private static final Object UNSET = new Object();

    private volatile InstanceProvider source;
    private volatile Object instance = UNSET;

    private CachedProvider(InstanceProvider source) {
        this.source = source;
    }

    /** A provider that is already cached is returned as it is. */
    public static CachedProvider wrap(InstanceProvider source) {
        if (source == null) {
            throw new NullPointerException("source");
        }
        if (source instanceof CachedProvider) {
            return (CachedProvider) source;
        }
        return new CachedProvider(source);
    }

    @Override
    public Object get() {
        Object result = this.instance;
        if (result == UNSET) {
            synchronized (this) {
                result = this.instance;
                if (result == UNSET) {
                    result = this.source.get();
                    this.instance = result;
                    // The source is no longer needed once the value is kept.
                    this.source = null;
                }
            }
        }
        return result;
    }
}
