package app.enums;

/**
 * The mode codes start at 1; KTV is 3.
 */
public enum RoomType {
    KARAOKE(1),
    CHAT(2),
    KTV(3);

    private static final yu.a_2 ENTRIES = ea.n_2.k(values());

    private final int mode;
    RoomType(int mode) {
        this.mode = mode;
    }

    public static yu.a_2 getEntries() {
        return ENTRIES;
    }

    /**
     * Returns the fixed mode, not the ordinal.
     */
    public final int getMode() {
        return mode;
    }
}
