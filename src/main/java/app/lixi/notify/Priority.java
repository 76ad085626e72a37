/*
 * Four priority levels, LOW to URGENT, with values spaced by ten; PriorityComparator sorts on
 * those values, highest first.
 */
package app.lixi.notify;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum Priority {
    LOW(0),
    NORMAL(10),
    HIGH(20),
    URGENT(30);

    private static final EnumEntries<Priority> ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;

    Priority(int value) {
        this.value = value;
    }

    public static EnumEntries<Priority> getEntries() {
        return ENTRIES;
    }

    public final int getValue() {
        return this.value;
    }
}
