/*
 * Numbers each share target from 1 to 4 through getType; FACEBOOK is 1 here, the same code
 * LoginProvider gives it.
 */
package app.enums;

public enum ShareChannel {
    FACEBOOK(1),
    MESSENGER(2),
    MESSAGE(3),
    EMAIL(4);

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private final int type;
    ShareChannel(int type) {
        this.type = type;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }

    public final int getType() {
        return type;
    }
}
