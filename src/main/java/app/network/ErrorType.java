/*
 * Classifies ApiException failures; getEntries returns a list of the constants built once from
 * values().
 */
package app.network;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ErrorType {
    NETWORK,
    HTTP,
    SERVER,
    UNEXPECTED;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
