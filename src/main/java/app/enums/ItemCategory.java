/*
 * Numbers each item category from 1 to 5 in declaration order, returned by getType; getEntries
 * yields the same five constants in that order.
 */
package app.enums;

public enum ItemCategory {
    FRAME_AVATAR(1),
    MEDAL(2),
    FRAME_CONVERSATION(3),
    ANIMATION_ROOM(4),
    BACKGROUND_WIN(5);

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private final int type;
    ItemCategory(int type) {
        this.type = type;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }

    public final int getType() {
        return type;
    }
}
