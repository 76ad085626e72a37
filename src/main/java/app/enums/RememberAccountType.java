/*
 * Carries an int through getType, with AUDIO as 0 and VIDEO as 1, the same codes StreamKind uses.
 */
package app.enums;

public enum RememberAccountType {
    AUDIO(0),
    VIDEO(1);

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private final int type;
    RememberAccountType(int type) {
        this.type = type;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }

    public final int getType() {
        return type;
    }
}
