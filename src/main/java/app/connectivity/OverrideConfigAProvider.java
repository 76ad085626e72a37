package app.connectivity;

public final class OverrideConfigAProvider implements ou.a_2 {
    public final OverridesHolder overridesHolder;

    public OverrideConfigAProvider(OverridesHolder overridesHolder) {
        this.overridesHolder = overridesHolder;
    }

    @Override // ou.a_2
    public final Object get() {
        // Reads first directly from Overrides, not from Overrides.options.
        return this.overridesHolder.overrides.first;
    }
}
