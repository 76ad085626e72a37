package app.connectivity;

/**
 * Each get returns a new DefaultCapture; instances are never shared.
 */
public final class DefaultCaptureProvider implements ou.a_2 {
    @Override // ou.a_2
    public final Object get() {
        return new app.tasks.DefaultCapture();
    }
}
