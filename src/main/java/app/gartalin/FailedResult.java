package app.gartalin;

/**
 * Singleton DuetResult variant; reuse instance instead of constructing new ones.
 */
public final class FailedResult extends DuetResult {
    public static final FailedResult instance = new FailedResult(null);

    public FailedResult(hv.f_2 defaultConstructorMarker) {
        super(defaultConstructorMarker);
    }
}
