package app.enums;

/**
 * The codes start at 1; ALLOW_LIMIT is 4.
 */
public enum PrivacyLevel {
    ALLOW_ALL(1),
    ALLOW_FRIEND(2),
    ALLOW_PRIVATE(3),
    ALLOW_LIMIT(4);

    private static final yu.a_2 ENTRIES = ea.n_2.k(values());

    private final int type;
    PrivacyLevel(int type) {
        this.type = type;
    }

    public static yu.a_2 getEntries() {
        return ENTRIES;
    }

    /**
     * Returns the fixed code: ALLOW_PRIVATE gives 3.
     */
    public final int getType() {
        return type;
    }
}
