/*
 * Abstract result base type with no state; EmptyResult extends it.
 */
package app.room;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ResultBase {

    public ResultBase(DefaultConstructorMarker defaultConstructorMarker) {
    }
}
