package app.enums;

/**
 * MC_NONE is 0. The codes differ from RoomRole, where MC is 6 rather than 1.
 */
public enum MicQueueMode {
    MC_NONE(0),
    MC(1),
    MC_PENDING(2),
    MC_ALL(3);

    private static final yu.a_2 ENTRIES = ea.n_2.k(values());

    private final int type;
    MicQueueMode(int type) {
        this.type = type;
    }

    public static yu.a_2 getEntries() {
        return ENTRIES;
    }

    /**
     * Returns the fixed code: MC_ALL gives 3.
     */
    public final int getType() {
        return type;
    }
}
