package app.connectivity;

/**
 * Each get returns a new DefaultConfig; no instance is reused.
 */
public final class DefaultConfigProvider implements ou.a_2 {
    @Override // ou.a_2
    public final Object get() {
        return new app.tasks.DefaultConfig();
    }
}
