/*
 * Two-constant enum whose entries list is built once from values() when the class loads;
 * getEntries returns that same cached list, in declaration order.
 */
package app.core.protocol;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum ProtocolVersion {
    VERSION_0,
    VERSION_3;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
