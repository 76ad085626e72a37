package app.enums;

/**
 * Kind of song media fetched or uploaded: AUDIO is 0 and VIDEO is 1, the codes the song link API
 * and the upload calls take.
 */
public enum MediaMode {
    AUDIO(0),
    VIDEO(1);

    private final int type;
    MediaMode(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }
}
