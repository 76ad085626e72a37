/*
 * Hands out a new app.tasks.DefaultCapture on every get().
 */
package app.connectivity;

public final class DefaultCaptureProvider implements javax.inject.Provider {
    @Override // javax.inject.Provider
    public final Object get() {
        return new app.tasks.DefaultCapture();
    }
}
