/*
 * Maps each notification kind to an int through getType; codes jump from 2 to 6, so a constant's
 * code cannot be found from its position.
 */
package app.enums;

public enum NotificationKind {
    JOINED(1),
    NOTIFICATION(2),
    SEND_GIFT(6);

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private final int type;
    NotificationKind(int type) {
        this.type = type;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }

    public final int getType() {
        return type;
    }
}
