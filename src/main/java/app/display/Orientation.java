package app.display;

import async.CoroutineAwaiter;

import kotlin.enums.EnumEntries;

public enum Orientation {
    PORTRAIT, LANDSCAPE, NONE;


    /**
     * Returns the one list built when the class loads.
     */
    public static EnumEntries<Orientation> getEntries() {
        return entries;
    }

    private static final EnumEntries entries = CoroutineAwaiter.enumEntries(values());
}
