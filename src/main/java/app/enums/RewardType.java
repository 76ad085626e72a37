/*
 * Maps each reward kind to a lower-case string through getType, "diamond" for DIAMOND and "gift"
 * for GIFT.
 */
package app.enums;

public enum RewardType {
    DIAMOND("diamond"),
    GIFT("gift");

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private final String type;
    RewardType(String type) {
        this.type = type;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }

    public final String getType() {
        return type;
    }
}
