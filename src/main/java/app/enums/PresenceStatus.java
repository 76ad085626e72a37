/*
 * Maps presence to an int through getType, OFFLINE as 0 and ONLINE as 1, matching the ordinals.
 */
package app.enums;

public enum PresenceStatus {
    OFFLINE(0),
    ONLINE(1);

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private final int type;
    PresenceStatus(int type) {
        this.type = type;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }

    public final int getType() {
        return type;
    }
}
