/*
 * Closed DuetResult outcome kept as one shared instance; the constructor just forwards its marker.
 */
package app.gartalin;

public final class ClosedResult extends DuetResult {
    public static final ClosedResult instance = new ClosedResult(null);

    public ClosedResult(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        super(defaultConstructorMarker);
    }
}
