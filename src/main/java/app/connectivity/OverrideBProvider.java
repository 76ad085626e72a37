/*
 * Returns field second of overrides.options from the shared OverridesHolder, or null when options
 * itself is null.
 */
package app.connectivity;

public final class OverrideBProvider implements javax.inject.Provider {
    public final OverridesHolder overridesHolder;

    public OverrideBProvider(OverridesHolder overridesHolder) {
        this.overridesHolder = overridesHolder;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        bt.OverrideOptions options = this.overridesHolder.overrides.options;
        if (options != null) {
            return options.second;
        }
        return null;
    }
}
