/*
 * Gives each stream kind an int through getValue, AUDIO as 0 and VIDEO as 1.
 */
package app.enums;

public enum StreamKind {
    AUDIO(0),
    VIDEO(1);

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private final int value;
    StreamKind(int value) {
        this.value = value;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }

    public final int getValue() {
        return value;
    }
}
