/*
 * Returns options.fifth as a Boolean; unlike its sibling providers it falls back to false, not
 * null, when options is absent.
 */
package app.connectivity;

public final class OverrideEProvider implements javax.inject.Provider {
    public final OverridesHolder overridesHolder;

    public OverrideEProvider(OverridesHolder overridesHolder) {
        this.overridesHolder = overridesHolder;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        bt.OverrideOptions options = this.overridesHolder.overrides.options;
        return options != null ? (Boolean)options.fifth : false;
    }
}
