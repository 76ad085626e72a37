/*
 * Names what a stage deadline waits for; render picks one per screen and pairs it with the
 * deadline value.
 */
package app.gartalin;

public enum PendingStep {
    MATCHING,
    MEDIA_READINESS,
    PLAYBACK_START;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
