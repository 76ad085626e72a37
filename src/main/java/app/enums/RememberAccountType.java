package app.enums;

/**
 * AUDIO is 0 and VIDEO is 1, the same codes as StreamKind.
 */
public enum RememberAccountType {
    AUDIO(0),
    VIDEO(1);

    private static final yu.a_2 ENTRIES = ea.n_2.k(values());

    private final int type;
    RememberAccountType(int type) {
        this.type = type;
    }

    public static yu.a_2 getEntries() {
        return ENTRIES;
    }

    public final int getType() {
        return type;
    }
}
