package app.connectivity;

/**
 * Shared Overrides source; the Override providers read their values from it.
 */
public final class OverridesHolder {
    public final bt.Overrides overrides;

    public OverridesHolder(bt.Overrides overrides) {
        hv.m.g(overrides, "overrides");
        this.overrides = overrides;
    }
}
