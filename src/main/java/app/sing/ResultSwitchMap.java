/*
 * Maps ChunkResult ordinals to case numbers: SUCCESS 1, FAILED 2, CANCELED 3, and any other value
 * 0. A constant absent from the runtime enum raises NoSuchFieldError, which is ignored, so its
 * slot is left at 0.
 */
package app.sing;

public abstract class ResultSwitchMap {
    public static final int[] $SwitchMap$sing$ChunkResult;

    static {
        int[] array = new int[ChunkResult.values().length];
        try {
            array[ChunkResult.SUCCESS.ordinal()] = 1;
        }
        catch (NoSuchFieldError unused) {
        }
        try {
            array[ChunkResult.FAILED.ordinal()] = 2;
        }
        catch (NoSuchFieldError unused) {
        }
        try {
            array[ChunkResult.CANCELED.ordinal()] = 3;
        }
        catch (NoSuchFieldError unused) {
        }
        $SwitchMap$sing$ChunkResult = array;
    }
}
