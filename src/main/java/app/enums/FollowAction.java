/*
 * Carries the int status for a follow change, 1 for FOLLOWING and 2 for UNFOLLOW, read through
 * getStatus rather than getType.
 */
package app.enums;

public enum FollowAction {
    FOLLOWING(1),
    UNFOLLOW(2);

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private final int status;
    FollowAction(int status) {
        this.status = status;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }

    public final int getStatus() {
        return status;
    }
}
