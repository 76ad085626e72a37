package app.connectivity;

public final class OverrideEProvider implements ou.a_2 {
    public final OverridesHolder overridesHolder;

    public OverrideEProvider(OverridesHolder overridesHolder) {
        this.overridesHolder = overridesHolder;
    }

    @Override // ou.a_2
    public final Object get() {
        bt.OverrideOptions options = this.overridesHolder.overrides.options;
        // Unlike the sibling providers, this defaults to false rather than null, and fifth must
        // hold a Boolean.
        return options != null ? (Boolean)options.fifth : false;
    }
}
