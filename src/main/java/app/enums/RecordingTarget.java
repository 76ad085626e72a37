/*
 * Holds one constant whose string code "r" matches RECORDING in both DeepLinkType and
 * ShareContentType.
 */
package app.enums;

public enum RecordingTarget {
    RECORDING("r");

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private final String type;
    RecordingTarget(String type) {
        this.type = type;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }

    public final String getType() {
        return type;
    }
}
