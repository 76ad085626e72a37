package app.enums;

/**
 * The code "r" is the same string used by DeepLinkType.RECORDING and ShareContentType.RECORDING.
 */
public enum RecordingTarget {
    RECORDING("r");

    private static final yu.a_2 ENTRIES = ea.n_2.k(values());

    private final String type;
    RecordingTarget(String type) {
        this.type = type;
    }

    public static yu.a_2 getEntries() {
        return ENTRIES;
    }

    /**
     * Returns the string code rather than the constant name.
     */
    public final String getType() {
        return type;
    }
}
