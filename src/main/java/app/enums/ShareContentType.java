/*
 * Maps shared content to a one-letter string through getType, "r" for RECORDING and "c" for
 * COMMENT.
 */
package app.enums;

public enum ShareContentType {
    RECORDING("r"),
    COMMENT("c");

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private final String type;
    ShareContentType(String type) {
        this.type = type;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }

    public final String getType() {
        return type;
    }
}
