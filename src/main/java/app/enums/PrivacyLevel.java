/*
 * Numbers each privacy choice from 1 to 4 through getType, in declaration order from ALLOW_ALL to
 * ALLOW_LIMIT.
 */
package app.enums;

public enum PrivacyLevel {
    ALLOW_ALL(1),
    ALLOW_FRIEND(2),
    ALLOW_PRIVATE(3),
    ALLOW_LIMIT(4);

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private final int type;
    PrivacyLevel(int type) {
        this.type = type;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }

    public final int getType() {
        return type;
    }
}
