/*
 * Holds the int for each time range through getType, ALL as 1 and MONTH as 2.
 */
package app.enums;

public enum TimeRange {
    ALL(1),
    MONTH(2);

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private final int type;
    TimeRange(int type) {
        this.type = type;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }

    public final int getType() {
        return type;
    }
}
