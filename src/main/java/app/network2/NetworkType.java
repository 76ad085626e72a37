/*
 * Lists the connectivity states, each with a string used in log output and a flag for whether it
 * counts as online; only UNKNOWN and OFFLINE are offline.
 */
package app.network2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NetworkType {
    UNKNOWN("unknown", false),
    OFFLINE("not_reachable", false),
    WIFI("wifi", true),
    CELLULAR("cellular", true),
    OTHER("other", true);

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final String logValue;
    private final boolean isOnline;

    NetworkType(String logValue, boolean isOnline) {
        this.logValue = logValue;
        this.isOnline = isOnline;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getLogValue() {
        return this.logValue;
    }

    /**
     * Read straight from the constant's constructor argument, so a state's online status never
     * changes at runtime.
     */
    public final boolean isOnline() {
        return this.isOnline;
    }
}
