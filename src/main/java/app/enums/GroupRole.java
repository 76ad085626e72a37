/*
 * Gives each group member role an int through getRole, with MEMBER as 0 and ADMIN as 1.
 */
package app.enums;

public enum GroupRole {
    MEMBER(0),
    ADMIN(1);

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private final int role;
    GroupRole(int role) {
        this.role = role;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }

    public final int getRole() {
        return role;
    }
}
