package app.enums;

/**
 * OFFLINE is 0 and ONLINE is 1.
 */
public enum PresenceStatus {
    OFFLINE(0),
    ONLINE(1);

    private static final yu.a_2 ENTRIES = ea.n_2.k(values());

    private final int type;
    PresenceStatus(int type) {
        this.type = type;
    }

    public static yu.a_2 getEntries() {
        return ENTRIES;
    }

    public final int getType() {
        return type;
    }
}
