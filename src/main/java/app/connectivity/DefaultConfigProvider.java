/*
 * Hands out a new app.tasks.DefaultConfig on every get().
 */
package app.connectivity;

public final class DefaultConfigProvider implements javax.inject.Provider {
    @Override // javax.inject.Provider
    public final Object get() {
        return new app.tasks.DefaultConfig();
    }
}
