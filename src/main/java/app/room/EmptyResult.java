/*
 * Holds one shared EmptyResult instance, a ResultBase subtype with no fields or data of its own.
 */
package app.room;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EmptyResult extends ResultBase {

    public static final EmptyResult INSTANCE = new EmptyResult(null);

    public EmptyResult(DefaultConstructorMarker defaultConstructorMarker) {
        super(defaultConstructorMarker);
    }
}
