package app.enums;

/**
 * PENDING is 0, so a zero status means not yet playing.
 */
public enum PlaybackStatus {
    PENDING(0),
    PLAYING(1);

    private static final yu.a_2 ENTRIES = ea.n_2.k(values());

    private final int status;
    PlaybackStatus(int status) {
        this.status = status;
    }

    public static yu.a_2 getEntries() {
        return ENTRIES;
    }

    public final int getStatus() {
        return status;
    }
}
