/*
 * Maps each push event to the string returned by getType; most strings are the lower-case constant
 * name, so matching an incoming string must compare against getType rather than name().
 */
package app.enums;

public enum PushEventType {
    LIKE("like"),
    LIKE_COMMENT("like_comment"),
    SHARE("share"),
    COMMENT("comment"),
    COMMENT_REPLY("comment_reply"),
    COMMENT_MENTION("comment_mention"),
    RECEIVE_GIFT("receive_gift"),
    USER_FOLLOWING("user_following"),
    USER_VIEW_PROFILE("user_view_profile"),
    SONG_GENERIC("song_generic"),
    RECORDING_GENERIC("recording_generic"),
    PROFILE_GENERIC("profile_generic"),
    DUET_JOINED("duet_joined"),
    DUET_SEND_INVITE("duet_send_invite"),
    DUET_RECORDING_REACTION("duet_recording_reaction"),
    LIKE_DUET("like_duet"),
    COMMENT_DUET("comment_duet"),
    /**
     * Here the string differs from the name ("message_generic"), and ROOM and WALLET below
     * likewise map to "room_generic" and "wallet_generic".
     */
    CHAT_MESSAGE("message_generic"),

    URL_INTERNAL("url_internal"),
    URL_EXTERNAL("url_external"),

    ROOM("room_generic"),
    WALLET("wallet_generic");

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private final String type;
    PushEventType(String type) {
        this.type = type;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }

    public final String getType() {
        return type;
    }
}
