/*
 * Maps each relation to an int through getType, from 0 for NOTHING up to 3 for FRIEND, matching
 * each constant's ordinal.
 */
package app.enums;

public enum RelationType {
    NOTHING(0),
    FOLLOWER(1),
    FOLLOWING(2),
    FRIEND(3);

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private final int type;
    RelationType(int type) {
        this.type = type;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }

    public final int getType() {
        return type;
    }
}
