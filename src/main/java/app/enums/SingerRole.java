package app.enums;

/**
 * NONE is 0, so a zero code means no singer role.
 */
public enum SingerRole {
    NONE(0),
    SINGER(1);

    private static final yu.a_2 ENTRIES = ea.n_2.k(values());

    private final int type;
    SingerRole(int type) {
        this.type = type;
    }

    public static yu.a_2 getEntries() {
        return ENTRIES;
    }

    public final int getType() {
        return type;
    }
}
