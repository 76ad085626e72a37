package app.connectivity;

public final class OverrideConfigFProvider implements ou.a_2 {
    public final OverridesHolder overridesHolder;

    public OverrideConfigFProvider(OverridesHolder overridesHolder) {
        this.overridesHolder = overridesHolder;
    }

    @Override // ou.a_2
    public final Object get() {
        // Reads sixth directly from Overrides, not from Overrides.options.
        return this.overridesHolder.overrides.sixth;
    }
}
