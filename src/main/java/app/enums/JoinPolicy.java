/*
 * Holds the join mode as an int through getMode, 0 for Auto and 1 for Approve; the constants use
 * mixed-case names.
 */
package app.enums;

public enum JoinPolicy {
    Auto(0),
    Approve(1);

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private final int mode;
    JoinPolicy(int mode) {
        this.mode = mode;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }

    public final int getMode() {
        return mode;
    }
}
