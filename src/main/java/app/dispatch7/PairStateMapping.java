/*
 * Builds a lookup from each ActionState.Label ordinal to a case number from 1 to 4 for switch
 * statements. Labels that are not listed stay 0, and catching NoSuchFieldError skips any label
 * constant that cannot be resolved at run time.
 */
package app.dispatch7;

import app.gartalin.ActionState;

public abstract class PairStateMapping {
    public static final int[] $SwitchMap$app$pairing$PairingEntry$Status;

    static {
        int[] map = new int[ActionState.Label.values().length];
        try {
            map[ActionState.Label.REVIEW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ActionState.Label.PAIRED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[ActionState.Label.WAITING_APPROVAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[ActionState.Label.JOIN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$pairing$PairingEntry$Status = map;
    }
}
