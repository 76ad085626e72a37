package app.enums;

/**
 * Explore recording sections by their server type: ONE (1, trending, the default "sub_mode") to
 * TEN (10).
 */
public enum RecordingCategory {
    ONE(1),
    TWO(2),
    THREE(3),
    FOUR(4),
    FIVE(5),
    SIX(6),
    SEVEN(7),
    EIGHT(8),
    NINE(9),
    TEN(10);

    private final int type;

    RecordingCategory(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }
}
