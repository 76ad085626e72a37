/*
 * Three outcomes an operation can end with. The entries list is built once from values() and
 * shared.
 */
package app.sing;

public enum OperationResult {
    SUCCESS,
    FAILED,
    CANCELED;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
