package app.connectivity;

import kotlin.jvm.internal.Intrinsics;
/**
 * Wraps the bt.Overrides that every Override provider here reads from; null is rejected at
 * construction.
 */
public final class OverridesHolder {
    public final bt.Overrides overrides;

    public OverridesHolder(bt.Overrides overrides) {
        Intrinsics.checkNotNullParameter(overrides, "overrides");
        this.overrides = overrides;
    }
}
