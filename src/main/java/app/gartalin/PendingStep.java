package app.gartalin;

/**
 * Which deadline the stage countdown refers to. render picks at most one of these, or none.
 */
public enum PendingStep {
    MATCHING,
    MEDIA_READINESS,
    PLAYBACK_START;

    private static final yu.a_2 $ENTRIES = ea.n_2.k(values());

    public static yu.a_2 getEntries() {
        return $ENTRIES;
    }
}
