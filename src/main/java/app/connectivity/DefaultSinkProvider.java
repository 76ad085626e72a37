/*
 * Returns the shared ft.DefaultSink.INSTANCE on every call, not a new object.
 */
package app.connectivity;

public final class DefaultSinkProvider implements javax.inject.Provider {
    @Override // javax.inject.Provider
    public final Object get() {
        return ft.DefaultSink.INSTANCE;
    }
}
