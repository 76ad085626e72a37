/*
 * Three screen orientation states, with NONE for no orientation.
 */
package app.display;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum Orientation {
    PORTRAIT, LANDSCAPE, NONE;


    public static EnumEntries<Orientation> getEntries() {
        return entries;
    }

    /**
     * Built once from values() in the same order as the declared constants.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
