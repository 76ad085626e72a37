package app.connectivity;

/**
 * Each get() builds a new ht.CloseableManager; nothing here caches it.
 */
public final class MemoryManagerProvider implements javax.inject.Provider {
    @Override // javax.inject.Provider
    public final Object get() {
        return new ht.CloseableManager();
    }
}
