package app.enums;

/**
 * The codes start at 1, so no constant has code 0.
 */
public enum ChatType {
    SINGLE(1),
    GROUP(2);

    private static final yu.a_2 ENTRIES = ea.n_2.k(values());

    private final int type;
    ChatType(int type) {
        this.type = type;
    }

    public static yu.a_2 getEntries() {
        return ENTRIES;
    }

    public final int getType() {
        return type;
    }
}
