package app.enums;

/**
 * The codes start at 1 in declaration order.
 */
public enum RecordingRecipient {
    RECORDING(1),
    RECEIVER(2);

    private static final yu.a_2 ENTRIES = ea.n_2.k(values());

    private final int type;
    RecordingRecipient(int type) {
        this.type = type;
    }

    public static yu.a_2 getEntries() {
        return ENTRIES;
    }

    public final int getType() {
        return type;
    }
}
