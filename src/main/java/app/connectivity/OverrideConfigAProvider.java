/*
 * Reads overrides.first straight from the holder, without going through the nested options object.
 */
package app.connectivity;

public final class OverrideConfigAProvider implements javax.inject.Provider {
    public final OverridesHolder overridesHolder;

    public OverrideConfigAProvider(OverridesHolder overridesHolder) {
        this.overridesHolder = overridesHolder;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        return this.overridesHolder.overrides.first;
    }
}
