package app.sing;

import await.CoroutineAwaiter;
import kotlin.enums.EnumEntries;

public enum FlowState {
    IDLE,
    PREPARING,
    RECORDING,
    PAUSED,
    SEEKING,
    SEEK_PREROLLING,
    FINALIZING;

    /**
     * Entries are built once, in declaration order.
     */
    private static final EnumEntries $ENTRIES = CoroutineAwaiter.entriesOf(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
