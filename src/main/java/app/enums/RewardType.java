package app.enums;

/**
 * Codes are lowercase forms of the constant names.
 */
public enum RewardType {
    DIAMOND("diamond"),
    GIFT("gift");

    private static final yu.a_2 ENTRIES = ea.n_2.k(values());

    private final String type;
    RewardType(String type) {
        this.type = type;
    }

    public static yu.a_2 getEntries() {
        return ENTRIES;
    }

    public final String getType() {
        return type;
    }
}
