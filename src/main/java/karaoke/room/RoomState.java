package karaoke.room;

import ea.n_2;

public enum RoomState {

    IDLE("idle"),
    SINGING_AUDIO("singing_audio"),
    PLAYING_AUDIO("playing_audio"),
    LIVE_VIDEO("live_video"),
    CHAT("chat");

    private static final yu.a_2 $ENTRIES = n_2.k(values());
    /**
     * Snake-case string form of each state, for example SINGING_AUDIO maps to "singing_audio".
     */
    private final String key;

    RoomState(String key) {
        this.key = key;
    }

    public static yu.a_2 getEntries() {
        return $ENTRIES;
    }

    public final String getKey() {
        return key;
    }
}
