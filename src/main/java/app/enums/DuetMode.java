package app.enums;

/**
 * SOLO is 0, so a zero code means no duet.
 */
public enum DuetMode {
    SOLO(0),
    DUET_INVITE(1),
    DUET_JOIN(2);

    private static final yu.a_2 ENTRIES = ea.n_2.k(values());

    private final int type;
    DuetMode(int type) {
        this.type = type;
    }

    public static yu.a_2 getEntries() {
        return ENTRIES;
    }

    public final int getType() {
        return type;
    }
}
