package app.enums;

/**
 * The codes are single letters, and "r" is shared with DeepLinkType.RECORDING.
 */
public enum ShareContentType {
    RECORDING("r"),
    COMMENT("c");

    private static final yu.a_2 ENTRIES = ea.n_2.k(values());

    private final String type;
    ShareContentType(String type) {
        this.type = type;
    }

    public static yu.a_2 getEntries() {
        return ENTRIES;
    }

    public final String getType() {
        return type;
    }
}
