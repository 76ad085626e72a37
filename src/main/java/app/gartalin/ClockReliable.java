/*
 * The clock-error variant that carries no error; the static ClockReliable field holds a shared
 * instance.
 */
package app.gartalin;

public final class ClockReliable extends ClockError {
    public static final ClockReliable ClockReliable = new ClockReliable(null);

    public ClockReliable(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        super(marker);
    }
}
