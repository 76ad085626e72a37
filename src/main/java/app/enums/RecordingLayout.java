/*
 * Numbers each recording layout from 1 to 4 through getType, in declaration order from
 * RECORDING_HORIZONTAL to RECORDING_DUET.
 */
package app.enums;

public enum RecordingLayout {
    RECORDING_HORIZONTAL(1),
    USER_HORIZONTAL(2),
    RECORDING_GRID(3),
    RECORDING_DUET(4);

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private final int type;
    RecordingLayout(int type) {
        this.type = type;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }

    public final int getType() {
        return type;
    }
}
