package app.enums;

/**
 * "r" is the same string as RecordingTarget.RECORDING and ShareContentType.RECORDING; ROOM_LIVE is
 * "rl".
 */
public enum DeepLinkType {
    RECORDING("r"),
    ROOM_LIVE("rl");

    private static final yu.a_2 ENTRIES = ea.n_2.k(values());

    private final String type;
    DeepLinkType(String type) {
        this.type = type;
    }

    public static yu.a_2 getEntries() {
        return ENTRIES;
    }

    public final String getType() {
        return type;
    }
}
