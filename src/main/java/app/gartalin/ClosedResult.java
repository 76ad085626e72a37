package app.gartalin;

/**
 * Singleton DuetResult variant; reuse instance instead of constructing new ones.
 */
public final class ClosedResult extends DuetResult {
    public static final ClosedResult instance = new ClosedResult(null);

    public ClosedResult(hv.f_2 defaultConstructorMarker) {
        super(defaultConstructorMarker);
    }
}
