/*
 * Failed DuetResult outcome kept as one shared instance; the constructor just forwards its marker.
 */
package app.gartalin;

public final class FailedResult extends DuetResult {
    public static final FailedResult instance = new FailedResult(null);

    public FailedResult(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        super(defaultConstructorMarker);
    }
}
