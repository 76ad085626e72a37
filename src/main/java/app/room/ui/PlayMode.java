/*
 * Three song playback orders; getEntries returns them as Kotlin enum entries in declaration order.
 */
package app.room.ui;

import kotlin.enums.EnumEntries;

public enum PlayMode {
    SEQUENTIAL,
    SHUFFLE,
    REPEAT_ONE;

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
