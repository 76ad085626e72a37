/*
 * Enumerates five room modes: idle, singing, audio playback, live video and chat. Each has a
 * lowercase snake_case string key. getEntries returns the EnumEntries list, which is built once.
 */
package karaoke.room;

import kotlin.enums.EnumEntriesKt;

public enum RoomState {

    IDLE("idle"),
    SINGING_AUDIO("singing_audio"),
    PLAYING_AUDIO("playing_audio"),
    LIVE_VIDEO("live_video"),
    CHAT("chat");

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String key;

    RoomState(String key) {
        this.key = key;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getKey() {
        return key;
    }
}
