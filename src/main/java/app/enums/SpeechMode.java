package app.enums;

/**
 * Each constant carries an explicit code, so reordering constants does not change what getType
 * returns.
 */
public enum SpeechMode {
    ALL(1),
    SPEECH(2);

    private static final yu.a_2 ENTRIES = ea.n_2.k(values());

    private final int type;
    SpeechMode(int type) {
        this.type = type;
    }

    public static yu.a_2 getEntries() {
        return ENTRIES;
    }

    /**
     * Returns the fixed code: ALL gives 1 and SPEECH gives 2.
     */
    public final int getType() {
        return type;
    }
}
