/*
 * Names the actions an invite card can take, from loading to closed; getEntries returns a list
 * built once from values().
 */
package app.gartalin;

import kotlin.enums.EnumEntries;

public enum InviteCardAction {
    LOADING,
    INVITING,
    JOIN,
    REQUEST_PENDING,
    PAIRED,
    DUET_IN_PROGRESS,
    CLOSED;

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
