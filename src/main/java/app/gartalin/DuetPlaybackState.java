/*
 * Lists the duet playback states, from not applicable through the waiting states to ready,
 * starting and singing; getEntries returns a list built once from values().
 */
package app.gartalin;

import kotlin.enums.EnumEntries;

public enum DuetPlaybackState {
    NOT_APPLICABLE,
    PAIRED,
    WAITING_FOR_BOTH_SINGERS,
    WAITING_FOR_SINGER_A,
    WAITING_FOR_SINGER_B,
    WAITING_FOR_TRANSPORT,
    READY,
    STARTING,
    SINGING;

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
