/*
 * Gives each seat state an int through getStatus, from 0 for Empty up to 3 for Locked, matching
 * each constant's ordinal.
 */
package app.enums;

public enum SeatStatus {
    Empty(0),
    Sitting(1),
    Inviting(2),
    Locked(3);

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private final int status;
    SeatStatus(int status) {
        this.status = status;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }

    public final int getStatus() {
        return status;
    }
}
