/*
 * Pairs NONE with 0 and SINGER with 1 through getType, matching the ordinals.
 */
package app.enums;

public enum SingerRole {
    NONE(0),
    SINGER(1);

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private final int type;
    SingerRole(int type) {
        this.type = type;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }

    public final int getType() {
        return type;
    }
}
