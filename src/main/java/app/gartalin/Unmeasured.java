/*
 * Stateless ClockSample form with no error value, shared through INSTANCE. Unlike Measured, it has
 * no fields to compare.
 */
package app.gartalin;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Unmeasured extends ClockSample {
    public static final Unmeasured INSTANCE = new Unmeasured(null);

    public Unmeasured(DefaultConstructorMarker defaultConstructorMarker) {
        super(defaultConstructorMarker);
    }
}
