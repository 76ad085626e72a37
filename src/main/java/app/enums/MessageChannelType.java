/*
 * Numbers each messaging channel from 1 to 6 in declaration order, read through getType, so the
 * two room modes take the highest codes, 5 and 6.
 */
package app.enums;

public enum MessageChannelType {
    COMMENT(1),
    DUET(2),
    PRIVATE_MESSAGE(3),
    GROUP_MESSAGE(4),
    ROOM_SEAT_MODE(5),
    ROOM_SONG_QUEUE_MODE(6);

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private final int type;
    MessageChannelType(int type) {
        this.type = type;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }

    public final int getType() {
        return type;
    }
}
