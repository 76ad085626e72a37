package app.enums;

/**
 * The codes run from 1 to 4 in declaration order.
 */
public enum ShareChannel {
    FACEBOOK(1),
    MESSENGER(2),
    MESSAGE(3),
    EMAIL(4);

    private static final yu.a_2 ENTRIES = ea.n_2.k(values());

    private final int type;
    ShareChannel(int type) {
        this.type = type;
    }

    public static yu.a_2 getEntries() {
        return ENTRIES;
    }

    /**
     * Returns the fixed code: EMAIL gives 4.
     */
    public final int getType() {
        return type;
    }
}
