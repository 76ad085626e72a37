package app.enums;

/**
 * AUDIO is 0 and VIDEO is 1, the same codes as RememberAccountType.
 */
public enum StreamKind {
    AUDIO(0),
    VIDEO(1);

    private static final yu.a_2 ENTRIES = ea.n_2.k(values());

    private final int value;
    StreamKind(int value) {
        this.value = value;
    }

    public static yu.a_2 getEntries() {
        return ENTRIES;
    }

    public final int getValue() {
        return value;
    }
}
