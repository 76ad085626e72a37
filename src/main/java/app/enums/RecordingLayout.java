package app.enums;

/**
 * The codes start at 1 and RECORDING_DUET is 4.
 */
public enum RecordingLayout {
    RECORDING_HORIZONTAL(1),
    USER_HORIZONTAL(2),
    RECORDING_GRID(3),
    RECORDING_DUET(4);

    private static final yu.a_2 ENTRIES = ea.n_2.k(values());

    private final int type;
    RecordingLayout(int type) {
        this.type = type;
    }

    public static yu.a_2 getEntries() {
        return ENTRIES;
    }

    /**
     * Returns the fixed code rather than the ordinal.
     */
    public final int getType() {
        return type;
    }
}
