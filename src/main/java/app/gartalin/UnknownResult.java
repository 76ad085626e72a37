/*
 * Unknown DuetResult outcome kept as one shared instance; the constructor just forwards its marker
 * argument.
 */
package app.gartalin;

public final class UnknownResult extends DuetResult {
    public static final UnknownResult instance = new UnknownResult(null);

    public UnknownResult(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        super(defaultConstructorMarker);
    }
}
