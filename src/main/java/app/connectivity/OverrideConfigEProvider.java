/*
 * Reads overrides.fifth straight from the holder, without going through the nested options object.
 */
package app.connectivity;

public final class OverrideConfigEProvider implements javax.inject.Provider {
    public final OverridesHolder overridesHolder;

    public OverrideConfigEProvider(OverridesHolder overridesHolder) {
        this.overridesHolder = overridesHolder;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        return this.overridesHolder.overrides.fifth;
    }
}
