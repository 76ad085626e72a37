package app.enums;

/**
 * The mode codes start at 1 in declaration order and stay fixed when constants are reordered.
 */
public enum RoomListTab {
    LIVE_LIST(1),
    MY_ROOM_LIST(2),
    FAVORITE_LIST(3),
    HISTORY_LIST(4),
    SEARCH_LIST(5);

    private static final yu.a_2 ENTRIES = ea.n_2.k(values());

    private final int mode;
    RoomListTab(int mode) {
        this.mode = mode;
    }

    public static yu.a_2 getEntries() {
        return ENTRIES;
    }

    /**
     * Returns the fixed mode: SEARCH_LIST gives 5.
     */
    public final int getMode() {
        return mode;
    }
}
