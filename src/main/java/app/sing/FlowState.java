/*
 * Lists the seven states of the sing flow. getEntries returns one cached list of them, built once
 * from values().
 */
package app.sing;

import kotlin.enums.EnumEntries;

public enum FlowState {
    IDLE,
    PREPARING,
    RECORDING,
    PAUSED,
    SEEKING,
    SEEK_PREROLLING,
    FINALIZING;

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
