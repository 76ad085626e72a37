/*
 * Pairs each chat kind with an int code read through getType, SINGLE as 1 and GROUP as 2.
 */
package app.enums;

public enum ChatType {
    SINGLE(1),
    GROUP(2);

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private final int type;
    ChatType(int type) {
        this.type = type;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }

    public final int getType() {
        return type;
    }
}
