/*
 * Holds the int mode for the mic queue through getType, running from 0 for MC_NONE to 3 for MC_ALL
 * in declaration order.
 */
package app.enums;

public enum MicQueueMode {
    MC_NONE(0),
    MC(1),
    MC_PENDING(2),
    MC_ALL(3);

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private final int type;
    MicQueueMode(int type) {
        this.type = type;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }

    public final int getType() {
        return type;
    }
}
