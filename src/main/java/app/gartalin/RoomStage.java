/*
 * Names the room stages S02 through S07 plus HIDDEN; getEntries returns the entry list built once
 * from values().
 */
package app.gartalin;

import kotlin.enums.EnumEntries;

public enum RoomStage {
    S02_MATCHING,
    S03_OWNER_REQUESTS,
    S04_INVITATION,
    S05_JOIN_AVAILABLE,
    S06_AWAITING_APPROVAL,
    S07_PAIRED,
    HIDDEN;

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
