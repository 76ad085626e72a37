package app.enums;

/**
 * VERTICAL is 1 and HORIZONTAL is 2.
 */
public enum Orientation {
    VERTICAL(1),
    HORIZONTAL(2);

    private static final yu.a_2 ENTRIES = ea.n_2.k(values());

    private final int value;
    Orientation(int value) {
        this.value = value;
    }

    public static yu.a_2 getEntries() {
        return ENTRIES;
    }

    public final int getValue() {
        return value;
    }
}
