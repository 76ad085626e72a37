/*
 * Tags content as a recording (1) or a room (2), and exposes that number through getType for
 * callers that store it.
 */
package app.enums;

public enum ContentKind {
    RECORDING(1),
    ROOM(2);

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private final int type;
    ContentKind(int type) {
        this.type = type;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }

    public final int getType() {
        return type;
    }
}
