/*
 * Gives each contact source a fixed int code from 1 to 3, returned by getType; getEntries lists
 * the constants in declaration order.
 */
package app.enums;

public enum ContactSource {
    FIND_FRIEND(1),
    FOLLOWING(2),
    FOLLOWER(3);

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private final int type;
    ContactSource(int type) {
        this.type = type;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }

    public final int getType() {
        return type;
    }
}
