/*
 * Fills a table at class load that turns a TaskResult ordinal into a switch index: SUCCESS 1,
 * FAILED 2, CANCELED 3, and 0 for anything else.
 */
package app.sing;

// Maps TaskResult ordinals to switch case indices.
public abstract class FlowResultOrdinalMap {
    public static final int[] $SwitchMap$sing$TaskResult;

    static {
        int[] is = new int[TaskResult.values().length];
        // Separate try blocks let a missing constant be skipped, leaving 0, without stopping the
        // remaining entries.
        try {
            is[TaskResult.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[TaskResult.FAILED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[TaskResult.CANCELED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$sing$TaskResult = is;
    }
}
