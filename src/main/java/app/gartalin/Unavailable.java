/*
 * Stateless ClockSample form with no error value, shared through INSTANCE.
 */
package app.gartalin;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Unavailable extends ClockSample {
    public static final Unavailable INSTANCE = new Unavailable(null);

    public Unavailable(DefaultConstructorMarker defaultConstructorMarker) {
        super(defaultConstructorMarker);
    }
}
