/*
 * Named unit of length whose factor, passed on to NamedValue, is its size in meters; Kilometer and
 * Meter are kept as constants.
 */
package app.binding.view;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LengthUnit extends NamedValue {

    public static final Companion Companion;

    public static final LengthUnit Kilometer;
    public static final LengthUnit Meter;

    static {
        Companion = new Companion((DefaultConstructorMarker)null);
        new LengthUnit("Mile", 1609.34D);
        // Factors count meters: Kilometer is 1000 meters and Meter is 1.
        Kilometer = new LengthUnit("Kilometer", 1000.0D);
        Meter = new LengthUnit("Meter", 1.0D);
        new LengthUnit("Centimeter", 0.01D);
        new LengthUnit("Millimeter", 0.001D);
    }

    public LengthUnit(String name, double factor) {
        super(name, factor);
        Intrinsics.checkNotNullParameter(name, "name");
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
