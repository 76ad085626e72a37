package app.enums;

/**
 * RECORDING is 1 and ROOM is 2.
 */
public enum ContentKind {
    RECORDING(1),
    ROOM(2);

    private static final yu.a_2 ENTRIES = ea.n_2.k(values());

    private final int type;
    ContentKind(int type) {
        this.type = type;
    }

    public static yu.a_2 getEntries() {
        return ENTRIES;
    }

    public final int getType() {
        return type;
    }
}
