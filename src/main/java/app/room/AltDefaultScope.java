/*
 * Shared EMPTY instance of this ResultBase subtype, built by passing a null marker to the base
 * constructor.
 */
package app.room;

public final class AltDefaultScope extends ResultBase {
    public static final AltDefaultScope EMPTY = new AltDefaultScope(null);

    public AltDefaultScope(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        super(defaultConstructorMarker);
    }
}
