/*
 * Builds a lookup table once, at class load. It maps each TaskResult ordinal to 1, 2 or 3 for
 * SUCCESS, FAILED and CANCELED, and any other ordinal keeps 0.
 */
package app.sing;

// Maps TaskResult ordinals to switch case indices.
public abstract class FlowResultMapping {
    public static final int[] $SwitchMap$sing$TaskResult;

    static {
        int[] is = new int[TaskResult.values().length];
        // Each entry sits in its own try, so a constant that is absent at run time leaves its slot
        // at 0 instead of failing class setup.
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
