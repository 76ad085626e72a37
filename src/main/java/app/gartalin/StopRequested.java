package app.gartalin;

public final class StopRequested extends PlaybackState {
    /**
     * Shared instance, set when the local user reports itself unavailable.
     */
    public static final StopRequested StopRequested = new StopRequested(null);

    public StopRequested(hv.f_2 marker) {
        super(marker);
    }
}
