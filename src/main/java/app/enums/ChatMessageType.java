/*
 * Maps each chat message constant to an int code read through getType; STATUS_ constants and TYPE_
 * constants form two separate number ranges in one enum.
 */
package app.enums;

public enum ChatMessageType {
    STATUS_ACTIVE(1),
    STATUS_UN_SEND(2),

    /**
     * Codes restart here, so 1 belongs to both STATUS_ACTIVE and TYPE_TEXT, and a lookup from a
     * code must also know which group it wants.
     */
    TYPE_CREATE_SINGLE(0),
    TYPE_TEXT(1),
    TYPE_IMAGE(2),
    TYPE_LINK(3),
    TYPE_MAP(4),
    TYPE_VOICE(5),
    TYPE_VIDEO(6),
    TYPE_EMOJI(7),
    TYPE_STICKER(8),
    TYPE_RICH_MESSAGE(9),
    TYPE_CREATE_GROUP(10),
    TYPE_ADD_GROUP(11),
    TYPE_LEAVE_GROUP(12),
    TYPE_REMOVE_MEMBER_GROUP(13),
    TYPE_EDIT_GROUP_NAME(14),
    TYPE_EDIT_GROUP_IMAGE(15),
    TYPE_ROLE_ASSIGN_ADMIN(16),
    TYPE_ROLE_REMOVE_ADMIN(17);

    /**
     * Built once at class load from values(), so getEntries returns the same list in declaration
     * order on every call.
     */
    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private final int type;
    ChatMessageType(int type) {
        this.type = type;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }

    public final int getType() {
        return type;
    }
}
