package app.sing;

/**
 * Lookup from Mode ordinal to switch branch. Ordinals with no entry stay 0.
 */
public abstract class ModeSwitchMap {
    // Maps Mode ordinals to the branch indices used by switch statements on Mode.
    public static final int[] $SwitchMap$app$sing$Mode;

    static {
        int[] iArr = new int[Mode.values().length];
        // A missing constant leaves its slot 0 instead of failing class initialization.
        try {
            iArr[Mode.AUDIO.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[Mode.VIDEO.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$app$sing$Mode = iArr;
    }
}
