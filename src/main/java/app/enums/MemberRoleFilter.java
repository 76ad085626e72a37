/*
 * Numbers each member filter from 1 to 5 through getType; these codes are separate from
 * RoomRole's, where ADMIN is 1 and SINGER is 4 rather than 2 and 3.
 */
package app.enums;

public enum MemberRoleFilter {
    ONLINE(1),
    ADMIN(2),
    SINGER(3),
    BLOCK(4),
    MC(5);

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private final int type;
    MemberRoleFilter(int type) {
        this.type = type;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }

    public final int getType() {
        return type;
    }
}
