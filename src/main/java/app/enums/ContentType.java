package app.enums;

/**
 * Kinds of content a like targets, sent as likeable_type: RECORDING is "recording" and COMMENT is
 * "comment".
 */
public enum ContentType {
    RECORDING("recording"),
    COMMENT("comment");

    private final String type;

    ContentType(String type) {
        this.type = type;
    }

    public final String getType() {
        return type;
    }
}
