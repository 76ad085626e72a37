package app.enums;

/**
 * DIAMOND is 1 and COIN is 2.
 */
public enum CurrencyType {
    DIAMOND(1),
    COIN(2);

    private static final yu.a_2 ENTRIES = ea.n_2.k(values());

    private final int type;
    CurrencyType(int type) {
        this.type = type;
    }

    public static yu.a_2 getEntries() {
        return ENTRIES;
    }

    public final int getType() {
        return type;
    }
}
