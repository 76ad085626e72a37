/*
 * Shared EMPTY instance of this ResultBase subtype, built with a null marker passed to the base.
 */
package app.room;

public final class DefaultScope extends ResultBase {
    public static final DefaultScope EMPTY = new DefaultScope(null);

    public DefaultScope(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        super(defaultConstructorMarker);
    }
}
