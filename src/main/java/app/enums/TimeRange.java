package app.enums;

/**
 * ALL is 1 and MONTH is 2.
 */
public enum TimeRange {
    ALL(1),
    MONTH(2);

    private static final yu.a_2 ENTRIES = ea.n_2.k(values());

    private final int type;
    TimeRange(int type) {
        this.type = type;
    }

    public static yu.a_2 getEntries() {
        return ENTRIES;
    }

    public final int getType() {
        return type;
    }
}
