/*
 * Builds a lookup from each CheckResult constant's ordinal to a fixed case number (OK 1, WARNING
 * 2, BLOCKED 3), used when switching on the enum.
 */
package app.sing;

public abstract class CheckResultOrdinals {

    public static final int[] $SwitchMap$app$sing$CheckResult;

    static {
        int[] ordinals = new int[CheckResult.values().length];
        // A constant missing at run time leaves its slot at 0 instead of failing class setup.
        try {
            ordinals[CheckResult.OK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CheckResult.WARNING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CheckResult.BLOCKED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$sing$CheckResult = ordinals;
    }
}
