package app.enums;

/**
 * MEMBER is 0 and ADMIN is 1, the reverse of RoomRole, where ADMIN is 1 and OWNER is 0.
 */
public enum GroupRole {
    MEMBER(0),
    ADMIN(1);

    private static final yu.a_2 ENTRIES = ea.n_2.k(values());

    private final int role;
    GroupRole(int role) {
        this.role = role;
    }

    public static yu.a_2 getEntries() {
        return ENTRIES;
    }

    public final int getRole() {
        return role;
    }
}
