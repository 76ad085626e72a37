package app.enums;

/**
 * The codes start at 1 in declaration order.
 */
public enum ContactSource {
    FIND_FRIEND(1),
    FOLLOWING(2),
    FOLLOWER(3);

    private static final yu.a_2 ENTRIES = ea.n_2.k(values());

    private final int type;
    ContactSource(int type) {
        this.type = type;
    }

    public static yu.a_2 getEntries() {
        return ENTRIES;
    }

    public final int getType() {
        return type;
    }
}
