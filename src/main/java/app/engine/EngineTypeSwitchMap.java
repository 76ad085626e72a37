/*
 * Builds at class load the ordinal-to-label table, giving KTOR 1 and JAVA 2, for switch statements
 * over EngineType.
 */
package app.engine;

public abstract class EngineTypeSwitchMap {
    // Maps each engine ordinal to its switch case label.
    public static final int[] $SwitchMap$app$engine$EngineType;

    static {
        int[] ordinals = new int[EngineType.values().length];
        // Each guarded write leaves its slot at 0 if that constant is absent at run time.
        try {
            ordinals[EngineType.KTOR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[EngineType.JAVA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$engine$EngineType = ordinals;
    }
}
