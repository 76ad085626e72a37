/*
 * Names the reasons a duet attempt or its playback can fail or fall back to solo, as plain
 * constants with no fields.
 */
package app.gartalin;

public enum DuetFailureReason {
    LOCAL_MEDIA_NOT_READY,
    PARTNER_MEDIA_NOT_READY_CONTINUE_SOLO,
    PARTNER_LEFT_BEFORE_START,
    PARTNER_LEFT_CONTINUE_SOLO,
    DUET_ENDED,
    REQUEST_NO_LONGER_AVAILABLE,
    STATE_CHANGED_RETRY,
    REQUEST_ALREADY_PENDING,
    CANCEL_UNAVAILABLE,
    ACTION_UNAVAILABLE,
    MEDIA_ACTION_UNAVAILABLE,
    COMMAND_FAILED,
    CONNECTION_LOST,
    DUET_SESSION_ENDED_PICK_AGAIN,
    BEAT_DOWNLOAD_FAILED,
    MEDIA_START_FAILED,
    PLAYBACK_START_FAILED,
    TRANSPORT_FAILED;

    /**
     * Cached once from values(); getEntries returns it in declaration order.
     */
    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
    public static kotlin.enums.EnumEntries getEntries() {
        return entries;
    }
}
