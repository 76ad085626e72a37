/*
 * Holds the int for each speech mode through getType, ALL as 1 and SPEECH as 2.
 */
package app.enums;

public enum SpeechMode {
    ALL(1),
    SPEECH(2);

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private final int type;
    SpeechMode(int type) {
        this.type = type;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }

    public final int getType() {
        return type;
    }
}
