package app.connectivity;

/**
 * Always returns DefaultSink.INSTANCE and never builds a new sink.
 */
public final class DefaultSinkProvider implements ou.a_2 {
    @Override // ou.a_2
    public final Object get() {
        return ft.DefaultSink.INSTANCE;
    }
}
