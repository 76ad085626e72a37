/*
 * Pairs RECORDING with 1 and RECEIVER with 2, both read through getType; getEntries lists them in
 * that order.
 */
package app.enums;

public enum RecordingRecipient {
    RECORDING(1),
    RECEIVER(2);

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private final int type;
    RecordingRecipient(int type) {
        this.type = type;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }

    public final int getType() {
        return type;
    }
}
