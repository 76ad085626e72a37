/*
 * Enumerates two device kinds, each carrying a lowercase string key. getEntries returns the
 * constants as a Kotlin EnumEntries list built once from values().
 */
package karaoke.room;

import kotlin.enums.EnumEntriesKt;

public enum DeviceType {

    PHONE("phone"),
    PAD("pad");

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String key;

    DeviceType(String key) {
        this.key = key;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getKey() {
        return key;
    }
}
