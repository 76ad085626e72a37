package app.connectivity;

public final class OverrideConfigEProvider implements ou.a_2 {
    public final OverridesHolder overridesHolder;

    public OverrideConfigEProvider(OverridesHolder overridesHolder) {
        this.overridesHolder = overridesHolder;
    }

    @Override // ou.a_2
    public final Object get() {
        // Reads fifth directly from Overrides, not from Overrides.options.
        return this.overridesHolder.overrides.fifth;
    }
}
