/*
 * Pending DuetResult outcome kept as one shared instance; the constructor just forwards its marker
 * argument.
 */
package app.gartalin;

public final class PendingResult extends DuetResult {
    public static final PendingResult instance = new PendingResult(null);

    public PendingResult(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        super(defaultConstructorMarker);
    }
}
