/*
 * Flag source whose isEnabled always returns false; one shared INSTANCE serves every caller.
 */
package app.connectivity;

public final class DisabledFlagProvider implements au.FlagSource {
    public static final DisabledFlagProvider INSTANCE = new DisabledFlagProvider();

    @Override // au.FlagSource
    public final boolean isEnabled() {
        return false;
    }
}
