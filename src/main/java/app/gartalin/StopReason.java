/*
 * Three reasons a duet stop can carry; getEntries returns them in declaration order from a list
 * built once.
 */
package app.gartalin;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum StopReason {
    SINGER_A_DISCONNECTED,
    PLAYBACK_STOPPED,
    TRANSPORT_FAILED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
