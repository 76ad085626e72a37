package app.connectivity;

/**
 * Holds one shared MemoryManagerProvider, created at class load.
 */
public abstract class MemoryManagerModule {
    public static final MemoryManagerProvider memoryManagerProvider = new MemoryManagerProvider();
}
