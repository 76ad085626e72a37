/*
 * Holds the int mode for each room kind through getMode: KARAOKE as 1, CHAT as 2 and KTV as 3.
 */
package app.enums;

public enum RoomType {
    KARAOKE(1),
    CHAT(2),
    KTV(3);

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private final int mode;
    RoomType(int mode) {
        this.mode = mode;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }

    public final int getMode() {
        return mode;
    }
}
