/*
 * Gives each room role an int through getRole, from 0 for OWNER to 6 for MC; MC_PENDING and MC
 * carry 5 and 6 here, unlike MicQueueMode's 2 and 1.
 */
package app.enums;

public enum RoomRole {
    OWNER(0),
    ADMIN(1),
    ESTEEMED_GUEST(2),
    MEMBER(3),
    SINGER(4),
    MC_PENDING(5),
    MC(6);

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private final int role;
    RoomRole(int role) {
        this.role = role;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }

    public final int getRole() {
        return role;
    }
}
