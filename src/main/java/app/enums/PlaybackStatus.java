/*
 * Gives each playback state an int through getStatus, 0 for PENDING and 1 for PLAYING, matching
 * the ordinals.
 */
package app.enums;

public enum PlaybackStatus {
    PENDING(0),
    PLAYING(1);

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private final int status;
    PlaybackStatus(int status) {
        this.status = status;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }

    public final int getStatus() {
        return status;
    }
}
