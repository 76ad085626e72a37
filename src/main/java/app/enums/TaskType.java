/*
 * Numbers each task through getType; codes run from 1 to 6 and then jump to 11 for REWARD_VIDEO,
 * so a code cannot be used as an index into the entries list.
 */
package app.enums;

public enum TaskType {
    CHECK_IN(1),
    POST_COVER(2),
    LIKE(3),
    SHARE(4),
    COMMENT(5),
    PRESENT_GIFT(6),
    REWARD_VIDEO(11);

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private final int type;
    TaskType(int type) {
        this.type = type;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }

    public final int getType() {
        return type;
    }
}
