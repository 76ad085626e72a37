/*
 * Lists the two HTTP engine kinds, KTOR and JAVA, and exposes them as a cached EnumEntries list.
 */
package app.engine;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EngineType {
    KTOR,
    JAVA;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());


    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
