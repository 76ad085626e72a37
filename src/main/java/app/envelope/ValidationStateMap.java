/*
 * Lookup table from LixiDiamondCustomFragment.ValidationState ordinals to fixed switch labels:
 * EMPTY maps to 1, VALID to 2 and INVALID to 3, and any other constant keeps 0.
 */
package app.envelope;

/**
 * Maps validation state ordinals to switch case indices.
 */
public abstract class ValidationStateMap {
    public static final int[] $SwitchMap$app$envelope$LixiDiamondCustomFragment$ValidationState;

    static {
        // The table is sized by values().length, so every constant has a slot. Each assignment
        // catches NoSuchFieldError, so a missing constant leaves its slot at 0 instead of failing
        // class initialisation.
        int[] mapping = new int[LixiDiamondCustomFragment.ValidationState.values().length];
        try {
            mapping[LixiDiamondCustomFragment.ValidationState.EMPTY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LixiDiamondCustomFragment.ValidationState.VALID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LixiDiamondCustomFragment.ValidationState.INVALID.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$envelope$LixiDiamondCustomFragment$ValidationState = mapping;
    }
}
