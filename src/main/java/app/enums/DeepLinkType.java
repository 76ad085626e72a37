/*
 * Maps each link target to a short string code returned by getType, "r" for RECORDING and "rl" for
 * ROOM_LIVE.
 */
package app.enums;

public enum DeepLinkType {
    RECORDING("r"),
    ROOM_LIVE("rl");

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private final String type;
    DeepLinkType(String type) {
        this.type = type;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }

    public final String getType() {
        return type;
    }
}
