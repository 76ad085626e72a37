package app.connectivity;

/**
 * Each get returns a fresh CloseableManager; nothing is cached here.
 */
public final class MemoryManagerProvider implements ou.a_2 {
    @Override // ou.a_2
    public final Object get() {
        return new ht.CloseableManager();
    }
}
