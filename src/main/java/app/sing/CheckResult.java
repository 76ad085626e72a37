/*
 * Declares the three constants OK, WARNING and BLOCKED; getEntries returns one list built from
 * values() when the class loads.
 */
package app.sing;

import kotlin.enums.EnumEntries;

public enum CheckResult {
    OK,
    WARNING,
    BLOCKED;

    private static final EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
