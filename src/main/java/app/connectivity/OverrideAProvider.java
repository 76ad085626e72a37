/*
 * Returns field first of overrides.options from the shared OverridesHolder, or null when options
 * itself is null.
 */
package app.connectivity;

public final class OverrideAProvider implements javax.inject.Provider {
    public final OverridesHolder overridesHolder;

    public OverrideAProvider(OverridesHolder overridesHolder) {
        this.overridesHolder = overridesHolder;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        bt.OverrideOptions options = this.overridesHolder.overrides.options;
        if (options != null) {
            return options.first;
        }
        return null;
    }
}
