/*
 * Carries the int value for each layout direction through getValue, VERTICAL as 1 and HORIZONTAL
 * as 2.
 */
package app.enums;

public enum Orientation {
    VERTICAL(1),
    HORIZONTAL(2);

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private final int value;
    Orientation(int value) {
        this.value = value;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }

    public final int getValue() {
        return value;
    }
}
