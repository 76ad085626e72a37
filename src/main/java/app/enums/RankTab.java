/*
 * Holds the int code for each ranking tab through getType; ROOM is third in order but carries 3,
 * and no constant carries 2.
 */
package app.enums;

public enum RankTab {
    TOP(0),
    NEW(1),
    ROOM(3);

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private final int type;
    RankTab(int type) {
        this.type = type;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }

    public final int getType() {
        return type;
    }
}
