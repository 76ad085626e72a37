/*
 * Gives each singing mode an int code starting at 0 for SOLO, so a code of 0 names a real mode
 * here.
 */
package app.enums;

public enum DuetMode {
    SOLO(0),
    DUET_INVITE(1),
    DUET_JOIN(2);

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private final int type;
    DuetMode(int type) {
        this.type = type;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }

    public final int getType() {
        return type;
    }
}
