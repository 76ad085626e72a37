package app.core.protocol;

import ea.n_2;
import yu.EnumEntries;

public enum ProtocolVersion {
    VERSION_0,
    VERSION_3;

    /**
     * Built once from values(), so getEntries returns the same object on every call.
     */
    private static final EnumEntries $ENTRIES = n_2.k(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
