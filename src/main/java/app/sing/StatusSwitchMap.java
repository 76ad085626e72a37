package app.sing;

/**
 * Maps BusyState ordinals to cases 1 to 3; unlisted values stay 0, as does a constant missing at
 * runtime.
 */
public abstract class StatusSwitchMap {
    public static final int[] $SwitchMap$sing$BusyState;

    static {
        int[] array = new int[BusyState.values().length];
        try {
            array[BusyState.OK.ordinal()] = 1;
        }
        catch (NoSuchFieldError unused) {
        }
        try {
            array[BusyState.WARNING.ordinal()] = 2;
        }
        catch (NoSuchFieldError unused) {
        }
        try {
            array[BusyState.BLOCKED.ordinal()] = 3;
        }
        catch (NoSuchFieldError unused) {
        }
        $SwitchMap$sing$BusyState = array;
    }
}
