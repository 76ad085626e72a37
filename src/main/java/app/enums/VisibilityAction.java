/*
 * Gives each visibility action an int through getAction, counting from 1 for SHOW to 6 for OFFLINE
 * in declaration order.
 */
package app.enums;

public enum VisibilityAction {
    SHOW(1),
    HIDE(2),
    ARCHIVE(3),
    DELETE(4),
    ONLINE(5),
    OFFLINE(6);

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private final int action;
    VisibilityAction(int action) {
        this.action = action;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }

    public final int getAction() {
        return action;
    }
}
