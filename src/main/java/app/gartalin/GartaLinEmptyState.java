/*
 * Holds one shared, field-less ActionState instance; it declares no equals, so it is told apart
 * from other states by its type.
 */
package app.gartalin;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GartaLinEmptyState extends ActionState {
    public static final GartaLinEmptyState INSTANCE = new GartaLinEmptyState(null);

    public GartaLinEmptyState(DefaultConstructorMarker defaultConstructorMarker) {
        super(defaultConstructorMarker);
    }
}
