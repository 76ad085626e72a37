/*
 * Pairs a numeric value with the NamedValue unit it is expressed in.
 */
package app.binding.view;

import kotlin.jvm.internal.Intrinsics;

public class Measurement {

    public final NamedValue unit;
    public final double value;

    public Measurement(double value, NamedValue unit) {
        super();
        // A null unit is rejected before any field is set.
        Intrinsics.checkNotNullParameter(unit, "unit");
        this.value = value;
        this.unit = unit;
    }
}
