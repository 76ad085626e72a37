package app.enums;

/**
 * The codes run from 1 to 6 in declaration order; ROOM_SONG_QUEUE_MODE is 6.
 */
public enum MessageChannelType {
    COMMENT(1),
    DUET(2),
    PRIVATE_MESSAGE(3),
    GROUP_MESSAGE(4),
    ROOM_SEAT_MODE(5),
    ROOM_SONG_QUEUE_MODE(6);

    private static final yu.a_2 ENTRIES = ea.n_2.k(values());

    private final int type;
    MessageChannelType(int type) {
        this.type = type;
    }

    public static yu.a_2 getEntries() {
        return ENTRIES;
    }

    /**
     * Returns the fixed code rather than the ordinal, so reordering constants does not change it.
     */
    public final int getType() {
        return type;
    }
}
