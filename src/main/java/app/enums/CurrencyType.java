/*
 * Holds the int code for each currency, DIAMOND as 1 and COIN as 2, available through getType.
 */
package app.enums;

public enum CurrencyType {
    DIAMOND(1),
    COIN(2);

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private final int type;
    CurrencyType(int type) {
        this.type = type;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }

    public final int getType() {
        return type;
    }
}
