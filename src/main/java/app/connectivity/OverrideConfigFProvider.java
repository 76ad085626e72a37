/*
 * Reads overrides.sixth straight from the holder, without going through the nested options object.
 */
package app.connectivity;

public final class OverrideConfigFProvider implements javax.inject.Provider {
    public final OverridesHolder overridesHolder;

    public OverrideConfigFProvider(OverridesHolder overridesHolder) {
        this.overridesHolder = overridesHolder;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        return this.overridesHolder.overrides.sixth;
    }
}
