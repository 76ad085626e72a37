/*
 * Numbers each room list tab from 1 to 5 through getMode, in declaration order from LIVE_LIST to
 * SEARCH_LIST.
 */
package app.enums;

public enum RoomListTab {
    LIVE_LIST(1),
    MY_ROOM_LIST(2),
    FAVORITE_LIST(3),
    HISTORY_LIST(4),
    SEARCH_LIST(5);

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private final int mode;
    RoomListTab(int mode) {
        this.mode = mode;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }

    public final int getMode() {
        return mode;
    }
}
